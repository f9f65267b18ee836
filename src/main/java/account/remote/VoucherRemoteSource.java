/*
 * Backs the gift voucher shop: it lists voucher types, checks a discount and purchases vouchers,
 * each with the caller's jwt and through ResponseMapper.map.
 */
package account.remote;

import android.content.Context;

import app.network.RetrofitProvider;
import app.network.api.GiftVoucherApi;
import io.reactivex.Observable;
import model.UserState;
import sg.com.talbera.data.model.request.CheckDiscountRequest;
import sg.com.talbera.data.model.request.PurchaseGiftVoucherRequest;
import sg.com.talbera.data.model.response.CheckDiscountResponse;
import sg.com.talbera.data.model.response.GenericResponse;
import sg.com.talbera.data.model.response.GiftVoucherTypeResponse;

/**
 * The gift voucher shop endpoints.
 */
public final class VoucherRemoteSource {
    private final GiftVoucherApi service;

    public VoucherRemoteSource(UserState internalStorageManager, Context context) {
        this.service = RetrofitProvider.provide(internalStorageManager, context).create(GiftVoucherApi.class);
    }

    public final Observable<CheckDiscountResponse> checkDiscount(String jwt, CheckDiscountRequest request) {
        // Only error code 0 emits the CheckDiscountResponse; any refusal arrives as a
        // MessageException with the server's text, so callers read a rejected discount from
        // onError.
        return ResponseMapper.map(service.checkDiscount(jwt, request));
    }

    public final Observable<GiftVoucherTypeResponse> getGiftVoucher(String jwt) {
        return ResponseMapper.map(service.getGiftVoucherTypes(jwt));
    }

    public final Observable<GenericResponse> purchaseGiftVoucher(String jwt, PurchaseGiftVoucherRequest request) {
        // The purchase emits a GenericResponse only on error code 0, and a lost connection gives
        // SentinelException.
        return ResponseMapper.map(service.purchaseGiftVoucher(jwt, request));
    }
}
