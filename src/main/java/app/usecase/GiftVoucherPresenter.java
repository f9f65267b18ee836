/*
 * Turns gift voucher calls and stored values into DiscountState streams for a screen, each
 * subscribed on the background scheduler and observed on the main scheduler. The discount and
 * apply flows read the access token from authRepository when called, begin with Idle, and turn any
 * failure into an Error state rather than ending with onError. loadGiftVoucherDiscount zips the
 * discount and card responses and lets buildDiscountState decide whether the discount applies. The
 * stored card and settings streams have no start state and no error mapping.
 */
package app.usecase;

import io.reactivex.Observable;

import java.util.List;

import app.domain.scheduler.BackgroundScheduler;
import app.domain.scheduler.MainScheduler;
import app.model.GiftVoucher;
import app.model.MemberCardEnvelope;
import api.response.AppSettingsResponse;
import api.response.CreditCardResponse2;
import api.response.GenericResponse2;
import api.response.GiftVoucherDiscountResponse;
import app.profile.api.AttachmentApi;
import app.profile.api.OrderApi;
import app.profile.api.SettingsApi;
import app.profile.api.UserApi;
import app.state.DiscountState;
import model.UserState;

public final class GiftVoucherPresenter {

  private final UserApi authRepository;
  private final AttachmentApi giftVoucherRepository;
  private final OrderApi creditCardRepository;
  private final SettingsApi settingsRepository;

  private final MainScheduler mainThreadScheduler;
  private final BackgroundScheduler backgroundScheduler;
  private final UserState internalStorageManager;

  public GiftVoucherPresenter(UserApi authenticationRepository, AttachmentApi giftVoucherRepository,
      OrderApi creditCardRepository, SettingsApi settingsRepository,
      MainScheduler mainThread, BackgroundScheduler backgroundThread, UserState internalStorageManager) {
    this.authRepository = authenticationRepository;
    this.giftVoucherRepository = giftVoucherRepository;
    this.creditCardRepository = creditCardRepository;
    this.settingsRepository = settingsRepository;

    this.mainThreadScheduler = mainThread;
    this.backgroundScheduler = backgroundThread;
    this.internalStorageManager = internalStorageManager;
  }

  /**
   * Forwards both zipped responses to buildDiscountState on the given presenter, so the zip
   * combiner in loadGiftVoucherDiscount stays a plain call.
   */
  private static DiscountState combineDiscountResult(GiftVoucherPresenter presenter,
      GiftVoucherDiscountResponse discountResponse, CreditCardResponse2 cardResponse) {
    return presenter.buildDiscountState(discountResponse, cardResponse);
  }

  private static DiscountState toErrorState(Throwable throwable) {
    return new DiscountState.Error(throwable);
  }

  private static DiscountState.SelectedMemberCard toStoredCardState(MemberCardEnvelope envelope) {
    return new DiscountState.SelectedMemberCard(envelope.getMemberCard());
  }

  private static DiscountState.TermsAndConditionsUrl toSettingsState(AppSettingsResponse response) {
    return new DiscountState.TermsAndConditionsUrl(response.getEgvTermsAndConditions());
  }

  /**
   * The card is attached only when neither code is 409: card 200 with discount 409 gives
   * Result(discount, false, null), while codes 0 and 0 give Result(discount, true, card).
   */
  private DiscountState buildDiscountState(GiftVoucherDiscountResponse discountResponse,
      CreditCardResponse2 cardResponse) {
    // a 409 from either call means the discount cannot be applied
    if (cardResponse.getErrorCode() != 409 && discountResponse.getErrorCode() != 409) {
      return new DiscountState.Result(discountResponse, true, cardResponse.getCard());
    }
    return new DiscountState.Result(discountResponse, false, null);
  }

  /**
   * The response body is ignored; every successful purchase maps to the shared Loading instance,
   * which the preview screen takes as done.
   */
  private static DiscountState.Loading toApplyResult(GenericResponse2 response) {
    return DiscountState.Loading.INSTANCE;
  }

  public Observable<DiscountState> loadGiftVoucherDiscount(String cardId, List<GiftVoucher> list) {
    String accessToken = authRepository.getAccessToken();
    // zip waits for one item from createNotice and one from getBadge before combining, so a
    // failure in either yields a single Error after Idle; cast widens the mapped subtype so that
    // Idle and Error fit the same stream.
    return Observable
        .zip(giftVoucherRepository.createNotice(accessToken, cardId, list),
            creditCardRepository.getBadge(accessToken),
            (discountResponse, cardResponse) -> {
              return combineDiscountResult(GiftVoucherPresenter.this, discountResponse,
                  cardResponse);
            }).cast(DiscountState.class)
        .onErrorReturn((throwable) -> {
              return toErrorState(throwable);
            }).startWith(DiscountState.Idle.INSTANCE)
        .subscribeOn(backgroundScheduler.getScheduler())
        .observeOn(mainThreadScheduler.getScheduler());
  }

  /**
   * Observable.just takes a ready value, so getMemberCardEnvelope runs when this method is called,
   * on the caller's thread, and the schedulers only move the emission. RxJava 2 rejects a null
   * item, so a stored envelope must exist.
   */
  public Observable<DiscountState> loadStoredCard() {
    return Observable
        .just(internalStorageManager.getMemberCardEnvelope())
        .map((envelope) -> {
              return toStoredCardState(envelope);
            }).cast(DiscountState.class)
        .subscribeOn(backgroundScheduler.getScheduler())
        .observeOn(mainThreadScheduler.getScheduler());
  }

  public Observable<DiscountState> loadSettings() {
    return this.settingsRepository
        .getIdentity()
        .map((response) -> {
              return toSettingsState(response);
            }).cast(DiscountState.class)
        .subscribeOn(backgroundScheduler.getScheduler())
        .observeOn(mainThreadScheduler.getScheduler());
  }

  /**
   * The token and the stored user id are read once, at call time. The stream emits Idle, then
   * Loading on success or Error on failure.
   */
  public Observable<DiscountState> applyGiftVoucher(String cardId, List<GiftVoucher> list) {
    String accessToken = authRepository.getAccessToken();
    String userId = internalStorageManager.getUserId();
    return this.giftVoucherRepository
        .uploadAttachment(accessToken, cardId, list, userId).map((response) -> {
          return toApplyResult(response);
        }).cast(DiscountState.class)
        .onErrorReturn((throwable) -> {
              return toErrorState(throwable);
            }).startWith(DiscountState.Idle.INSTANCE)
        .subscribeOn(backgroundScheduler.getScheduler())
        .observeOn(mainThreadScheduler.getScheduler());
  }
}
