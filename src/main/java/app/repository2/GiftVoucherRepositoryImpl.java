/*
 * Wraps a voucher remote source for its getGiftVoucher, checkDiscount and purchaseGiftVoucher
 * calls. Before the check and the purchase, each GiftVoucher is reduced to its id and quantity, in
 * list order. A purchase also gets a fresh transaction id, a request timestamp and a signature
 * from buildPurchaseRequest. Replies become GenericResponse2, GiftVoucherDiscountResponse or
 * mapped GiftVoucher lists, and errors pass through unchanged.
 */
package app.repository2;

import io.reactivex.Observable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import app.mapper.GiftVoucherMapper;
import account.remote.VoucherRemoteSource;
import app.format.SignatureHelper;
import app.model.GiftVoucher;
import api.response.GenericResponse2;
import api.response.GiftVoucherDiscountResponse;
import app.profile.api.AttachmentApi;

import sg.com.talbera.data.model.request.CheckDiscount;
import sg.com.talbera.data.model.request.CheckDiscountRequest;
import sg.com.talbera.data.model.request.PurchaseGiftVoucher;
import sg.com.talbera.data.model.request.PurchaseGiftVoucherRequest;
import sg.com.talbera.data.model.response.CheckDiscountDataResponse;

public final class GiftVoucherRepositoryImpl implements AttachmentApi {
    private final VoucherRemoteSource networkGiftVoucherDataSource;
    private final GiftVoucherMapper giftVoucherMapper;

    public GiftVoucherRepositoryImpl(VoucherRemoteSource networkGiftVoucherDataSource,
            GiftVoucherMapper giftVoucherMapper) {
        this.networkGiftVoucherDataSource = networkGiftVoucherDataSource;
        this.giftVoucherMapper = giftVoucherMapper;
    }

    @Override
    public Observable<GenericResponse2> uploadAttachment(String jwt, String cardId, List<GiftVoucher> list, String email) {
        // An empty list still sends a purchase request with no items; a null list throws before
        // any remote call.
        List<PurchaseGiftVoucher> data = new ArrayList<>(list.size());
        for (GiftVoucher voucher : list) {
            data.add(new PurchaseGiftVoucher(voucher.getId(), voucher.getQty()));
        }
        return networkGiftVoucherDataSource.purchaseGiftVoucher(jwt, buildPurchaseRequest(cardId, data, email))
                .map(it -> new GenericResponse2(it.getErrorCode(), it.getMessage()))
                .onErrorResumeNext((Throwable error) -> Observable.error(error));
    }

    @Override
    public Observable<List<GiftVoucher>> listAttachments(String jwt) {
        return networkGiftVoucherDataSource.getGiftVoucher(jwt)
                .map(it -> giftVoucherMapper.mapGiftVouchers(it))
                .onErrorResumeNext((Throwable error) -> Observable.error(error));
    }

    @Override
    public Observable<GiftVoucherDiscountResponse> createNotice(String jwt, String cardId, List<GiftVoucher> list) {
        List<CheckDiscount> data = new ArrayList<>(list.size());
        for (GiftVoucher voucher : list) {
            data.add(new CheckDiscount(voucher.getId(), voucher.getQty()));
        }
        // The id and quantity list is copied into a new ArrayList before it goes into
        // CheckDiscountRequest.
        return networkGiftVoucherDataSource.checkDiscount(jwt, new CheckDiscountRequest(cardId, new ArrayList<>(data)))
                .map(it -> {
                    CheckDiscountDataResponse discount = it.getData();
                    // When the reply has no data, the percent and both prices are all null;
                    // otherwise each is read from the data object.
                    Integer discountedPrice = discount == null ? null : Integer.valueOf(discount.getDiscountedRate());
                    Integer originalPrice = discount == null ? null : Integer.valueOf(discount.getOriginalPrice());
                    Integer discountPercent = discount == null ? null : discount.getDiscountPercent();
                    // Argument order matters here: percent, then discounted price, then original
                    // price.
                    return new GiftVoucherDiscountResponse(
                            it.getErrorCode(), it.getMessage(), discountPercent, discountedPrice, originalPrice);
                })
                .onErrorResumeNext((Throwable error) -> Observable.error(error));
    }

    private PurchaseGiftVoucherRequest buildPurchaseRequest(String cardId, List<PurchaseGiftVoucher> data,
            String email) {
        Date date = new Date();
        // The pattern gives two-digit day and month, a four-digit year, then the hour on a 12-hour
        // clock with no AM/PM field, then minutes and seconds: 14 characters in all, in the
        // default locale.
        SimpleDateFormat dateFormat = new SimpleDateFormat("ddMMyyyyhhmmss", Locale.getDefault());
        String requestTime = dateFormat.format(date);
        String transactionId = UUID.randomUUID().toString();

        // signed payload: transaction id, card id, request time and e-mail joined by '|'
        String signature = SignatureHelper.instance.sign(
                transactionId + "|" + cardId + "|" + requestTime + "|" + email);

        // The same transactionId and requestTime that were signed go into the request, so the
        // signature matches the fields sent. A new UUID gives each purchase its own id.
        return new PurchaseGiftVoucherRequest(cardId, data, transactionId, signature, requestTime);
    }
}
