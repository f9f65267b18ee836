/*
 * Exposes member-card actions as PaymentState streams: updating team preferences and then
 * refetching the tier, fetching card info for a member card, and reading stored price and
 * member-card data from UserState. Network methods read the access token at call time. Most chains
 * start with Processing, turn errors into Failure, subscribe on the background scheduler and
 * observe on the main scheduler.
 */
package app.usecase;

import io.reactivex.Observable;

import kotlin.jvm.internal.Intrinsics;

import app.profile.api.TagApi;
import app.profile.api.TeamApi;
import app.profile.api.UserApi;
import app.model.MemberCard;
import app.model.MemberCardEnvelope;
import app.model.MembershipPrice;
import app.model.User;
import app.forms.ConvertForm;
import api.response.CardInfoResponse2;
import api.response.GenericResponse2;
import app.domain.scheduler.BackgroundScheduler;
import app.domain.scheduler.MainScheduler;
import app.state.PaymentState;
import model.UserState;

public final class MemberCardUseCase {
   private final UserApi authenticationRepository;
   private final TagApi homeRepository;
   private final TeamApi userRepository;
   private final MainScheduler mainThread;
   private final BackgroundScheduler backgroundThread;
   private final UserState internalStorageManager;

   public MemberCardUseCase(UserApi authenticationRepository, TagApi homeRepository, TeamApi userRepository, MainScheduler mainThread, BackgroundScheduler backgroundThread, UserState internalStorageManager) {
      this.authenticationRepository = authenticationRepository;
      this.homeRepository = homeRepository;
      this.userRepository = userRepository;
      this.mainThread = mainThread;
      this.backgroundThread = backgroundThread;
      this.internalStorageManager = internalStorageManager;
   }

   public final Observable<PaymentState> updateUserAndFetch(ConvertForm form) {
      String token = this.authenticationRepository.getAccessToken();
      // concat subscribes to findTier only after updateTeamPreferences completes, so the order is
      // Processing, Notice, Cancelled. An error in either call ends the stream with one Failure
      // and skips anything after it.
      return Observable.concat(this.userRepository.updateTeamPreferences(token, form).map(response -> toNoticeState(response)), this.userRepository.findTier(token).map(user -> toCancelledState(user))).cast(PaymentState.class).onErrorReturn(error -> toUpdateFailure(error)).startWith(PaymentState.Processing.INSTANCE).subscribeOn(this.backgroundThread.getScheduler()).observeOn(this.mainThread.getScheduler());
   }

   public final Observable<PaymentState> fetchMemberCard(MemberCard memberCard) {
      String token = this.authenticationRepository.getAccessToken();
      // Only the member card's id is sent with the request; the card itself is kept in the lambda
      // so its tier can choose the result state.
      return this.homeRepository.getMetric(token, memberCard.getId()).map(response -> toMemberCardState(memberCard, response)).cast(PaymentState.class).onErrorReturn(error -> toMemberCardFailure(error)).startWith(PaymentState.Processing.INSTANCE).subscribeOn(this.backgroundThread.getScheduler()).observeOn(this.mainThread.getScheduler());
   }

   public final Observable<PaymentState> loadStoredUser() {
      // Observable.just takes a ready value, so getStatus() runs when this method is called, on
      // the caller's thread. The background scheduler covers only the mapping and the emissions.
      return Observable.just(this.internalStorageManager.getStatus()).map(price -> toMembershipPriceState(price)).cast(PaymentState.class).onErrorReturn(error -> toStoredUserFailure(error)).startWith(PaymentState.Processing.INSTANCE).subscribeOn(this.backgroundThread.getScheduler()).observeOn(this.mainThread.getScheduler());
   }

   public final Observable<PaymentState> loadStoredUserId() {
      // Unlike the other methods, this chain emits no Processing item and has no onErrorReturn, so
      // a mapping error reaches the subscriber's onError.
      return Observable.just(this.internalStorageManager.getPreferences()).map(envelope -> toDetailsState(envelope)).cast(PaymentState.class).subscribeOn(this.backgroundThread.getScheduler()).observeOn(this.mainThread.getScheduler());
   }

   private static final PaymentState.Notice toNoticeState(GenericResponse2 it) {
      // A null error message becomes an empty string, so Notice always carries non-null text.
      String message = it.getErrorMessage();
      if (message == null) {
         message = "";
      }

      return new PaymentState.Notice(message);
   }

   private static final PaymentState.Cancelled toCancelledState(User it) {
      return PaymentState.Cancelled.INSTANCE;
   }

   private static final PaymentState toUpdateFailure(Throwable it) {
      return new PaymentState.Failure(it);
   }

   private static final PaymentState toMemberCardState(MemberCard memberCard, CardInfoResponse2 it) {
      // Intrinsics.areEqual is an equals that accepts null. A tier of exactly "INSIDER" gives
      // Loaded, and any other value, null included, gives Success; both carry the same card info.
      return Intrinsics.areEqual(memberCard.getTier(), "INSIDER") ? new PaymentState.Loaded(it.getCardInfo()) : new PaymentState.Success(it.getCardInfo());
   }

   private static final PaymentState toMemberCardFailure(Throwable it) {
      return new PaymentState.Failure(it);
   }

   private static final PaymentState.MembershipPriceLoaded toMembershipPriceState(MembershipPrice it) {
      return new PaymentState.MembershipPriceLoaded(it);
   }

   private static final PaymentState toStoredUserFailure(Throwable it) {
      return new PaymentState.Failure(it);
   }

   private static final PaymentState.Details toDetailsState(MemberCardEnvelope it) {
      return new PaymentState.Details(it.getMemberCard());
   }
}
