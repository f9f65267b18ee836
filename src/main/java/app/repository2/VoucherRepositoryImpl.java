/*
 * Fetches voucher details and rebate wallets over the network and maps each reply into app model
 * types through WalletMapper. getTicket returns only the mapped voucher detail, while getSummary
 * keeps the reply's error code and message alongside the mapped wallet data. Each stream ends with
 * onErrorResumeNext returning Observable.error of the same throwable, so subscribers receive the
 * original exception unchanged.
 */
package app.repository2;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import account.remote.VoucherWalletRepository;
import api.response.MyWalletResponse2;
import app.mapper.WalletMapper;
import app.model.MyVoucherDetail;
import app.profile.api.TicketApi;

import sg.com.talbera.data.model.response.MyVoucherResponse;
import sg.com.talbera.data.model.response.MyWalletResponse;

public final class VoucherRepositoryImpl implements TicketApi {
   @NotNull
   private final VoucherWalletRepository networkVoucherDataSource;
   /**
    * Supplies both conversions: mapMyVoucher for a single voucher and mapWallet for wallet data.
    */
   @NotNull
   private final WalletMapper voucherMapper;

   public VoucherRepositoryImpl(@NotNull VoucherWalletRepository networkVoucherDataSource, @NotNull WalletMapper voucherMapper) {
      super();
      Intrinsics.checkNotNullParameter(networkVoucherDataSource, "networkVoucherDataSource");
      Intrinsics.checkNotNullParameter(voucherMapper, "voucherMapper");
      this.networkVoucherDataSource = networkVoucherDataSource;
      this.voucherMapper = voucherMapper;
   }

   @NotNull
   @Override
   public Observable<MyVoucherDetail> getTicket(@NotNull String jwt, @NotNull String id) {
      Intrinsics.checkNotNullParameter(jwt, "jwt");
      Intrinsics.checkNotNullParameter(id, "id");
      // A mapping exception and a network error both reach toVoucherError and are re-emitted as
      // the same throwable.
      Observable result = this.networkVoucherDataSource.getVoucherDetail(jwt, id).map(response -> toVoucherDetail(this, response)).onErrorResumeNext(VoucherRepositoryImpl::toVoucherError);
      Intrinsics.checkNotNullExpressionValue(result, "networkVoucherDataSource\u2026rror(error)\n            }");
      return result;
   }

   @NotNull
   @Override
   public Observable<MyWalletResponse2> getSummary(@NotNull String jwt, @NotNull String cardId) {
      Intrinsics.checkNotNullParameter(jwt, "jwt");
      Intrinsics.checkNotNullParameter(cardId, "cardId");
      // The card id is passed to the rebates wallet request together with the jwt.
      Observable result = this.networkVoucherDataSource.getRebatesVoucherWallet(jwt, cardId).map(response -> toWalletResult(this, response)).onErrorResumeNext(VoucherRepositoryImpl::toWalletError);
      Intrinsics.checkNotNullExpressionValue(result, "networkVoucherDataSource\u2026rror(error)\n            }");
      return result;
   }

   private static final MyVoucherDetail toVoucherDetail(VoucherRepositoryImpl this$0, MyVoucherResponse it) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      Intrinsics.checkNotNullParameter(it, "it");
      return this$0.voucherMapper.mapMyVoucher(it);
   }

   private static final ObservableSource toVoucherError(Throwable error) {
      Intrinsics.checkNotNullParameter(error, "error");
      // Replacing the failed stream with one that fails with the same error leaves the
      // subscriber's outcome unchanged.
      return Observable.error(error);
   }

   private static final MyWalletResponse2 toWalletResult(VoucherRepositoryImpl this$0, MyWalletResponse it) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      Intrinsics.checkNotNullParameter(it, "it");
      // Only getData() goes through the mapper; the code and message are copied as received.
      return new MyWalletResponse2(it.getErrorCode(), it.getMessage(), this$0.voucherMapper.mapWallet(it.getData()));
   }

   private static final ObservableSource toWalletError(Throwable error) {
      Intrinsics.checkNotNullParameter(error, "error");
      return Observable.error(error);
   }
}
