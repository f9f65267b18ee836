/*
 * Combines app settings and one ticket's detail into a SaveState stream for a voucher detail view.
 * The two requests are zipped, so the state is built only once both have answered. A failure in
 * either one becomes Failure after the initial Idle.
 */
package app.usecase;

import io.reactivex.Observable;

import app.model.MyVoucherDetail;
import api.response.AppSettingsResponse;
import app.profile.api.SettingsApi;
import app.profile.api.TicketApi;
import app.profile.api.UserApi;
import app.domain.scheduler.BackgroundScheduler;
import app.domain.scheduler.MainScheduler;
import app.state.SaveState;

public final class VoucherDetailUseCase {
   private final UserApi authenticationRepository;
   private final TicketApi voucherRepository;
   private final SettingsApi settingsRepository;
   private final MainScheduler mainThread;
   private final BackgroundScheduler backgroundThread;

   public VoucherDetailUseCase(UserApi authenticationRepository, TicketApi voucherRepository, SettingsApi settingsRepository, MainScheduler mainThread, BackgroundScheduler backgroundThread) {
      this.authenticationRepository = authenticationRepository;
      this.voucherRepository = voucherRepository;
      this.settingsRepository = settingsRepository;
      this.mainThread = mainThread;
      this.backgroundThread = backgroundThread;
   }

   private static final SaveState getVoucherDetail$lambda$1(VoucherDetailUseCase this$0, AppSettingsResponse t1, MyVoucherDetail t2) {
      return this$0.buildVoucherDetailState(t1, t2);
   }

   private static final SaveState getVoucherDetail$lambda$2(Throwable it) {
      return new SaveState.Failure(it);
   }

   /**
    * Arguments arrive in zip order, settings then voucher, but Activated takes the voucher first.
    */
   private final SaveState buildVoucherDetailState(AppSettingsResponse settings, MyVoucherDetail voucher) {
      return new SaveState.Activated(voucher, settings);
   }

   public final Observable<SaveState> getVoucherDetail(String id) {
      String jwt = this.authenticationRepository.getAccessToken();
      // zip pairs emissions in order and stops at the shorter source; both requests are subscribed
      // on the background scheduler, and the token is read when this method runs.
      Observable<SaveState> result = Observable.zip(this.settingsRepository.getIdentity(), this.voucherRepository.getTicket(jwt, id), (t1, t2) -> getVoucherDetail$lambda$1(this, t1, t2)).cast(SaveState.class).onErrorReturn(VoucherDetailUseCase::getVoucherDetail$lambda$2).startWith(SaveState.Idle.instance).subscribeOn(this.backgroundThread.getScheduler()).observeOn(this.mainThread.getScheduler());
      return result;
   }
}
