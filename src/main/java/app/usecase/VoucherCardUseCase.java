/*
 * Fetches one wallet card summary for the current access token and wraps it as a WalletState
 * stream: Empty first, then Success holding the response data, or Error if the request fails. The
 * request runs on the background scheduler and results arrive on the main scheduler.
 */
package app.usecase;

import io.reactivex.Observable;

import api.response.MyWalletResponse2;
import app.profile.api.TicketApi;
import app.profile.api.UserApi;
import app.domain.scheduler.BackgroundScheduler;
import app.domain.scheduler.MainScheduler;
import app.state.WalletState;

public final class VoucherCardUseCase {
   private final UserApi authenticationRepository;
   private final TicketApi vouchersRepository;
   private final MainScheduler mainThread;
   private final BackgroundScheduler backgroundThread;

   public VoucherCardUseCase(UserApi authenticationRepository, TicketApi vouchersRepository, MainScheduler mainThread, BackgroundScheduler backgroundThread) {
      this.authenticationRepository = authenticationRepository;
      this.vouchersRepository = vouchersRepository;
      this.mainThread = mainThread;
      this.backgroundThread = backgroundThread;
   }

   private static final WalletState.Success getVoucherCard$lambda$1(MyWalletResponse2 it) {
      return new WalletState.Success(it.getData());
   }

   private static final WalletState getVoucherCard$lambda$2(Throwable it) {
      return new WalletState.Error(it);
   }

   public final Observable<WalletState> getVoucherCard(String cardId) {
      String jwt = this.authenticationRepository.getAccessToken();
      // The token is read when getVoucherCard is called, so a token changed between this call and
      // subscription is not picked up; each summary response yields one Success.
      Observable<WalletState> result = this.vouchersRepository.getSummary(jwt, cardId).map(VoucherCardUseCase::getVoucherCard$lambda$1).cast(WalletState.class).onErrorReturn(VoucherCardUseCase::getVoucherCard$lambda$2).startWith(WalletState.Empty.instance).subscribeOn(this.backgroundThread.getScheduler()).observeOn(this.mainThread.getScheduler());
      return result;
   }
}
