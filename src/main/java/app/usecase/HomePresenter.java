/*
 * Builds HomeState2 streams for the home screen from repository calls and the local UserState
 * store, each subscribed on the background scheduler and observed on the main scheduler. The
 * repository flows read the access token from authRepository at call time, and loadHome,
 * reloadHome and loadCardList return a lone Idle without calling homeRepository when the token is
 * empty. The repository flows start with Loading or Refreshing and map failures to Error; of the
 * local reads, only loadStores and loadTokenInfo map errors. The store's notification pending flag
 * is shared: loadCardList and loadNotifications report it and then clear it through their mapping
 * helpers.
 */
package app.usecase;

import io.reactivex.Observable;

import java.util.List;

import app.model.Account;
import app.model.User;
import api.response.CardInfoResponse2;
import api.response.CardListResponse2;
import api.response.HomeResponse2;
import app.model.EcomBanner;
import app.model.Home;
import app.model.MemberCard;
import app.model.MemberCardEnvelope;
import app.profile.api.ProfileService;
import app.profile.api.SettingsApi;
import app.profile.api.TagApi;
import app.profile.api.TeamApi;
import app.profile.api.UserApi;
import app.state.HomeState2;
import model.UserState;
import app.domain.scheduler.BackgroundScheduler;
import app.domain.scheduler.MainScheduler;

public final class HomePresenter {

  private final ProfileService accountRepository;
  private final TagApi homeRepository;
  private final TeamApi userRepository;
  private final UserApi authRepository;
  private final SettingsApi settingsRepository;
  /**
   * Local store behind most public methods; besides the direct calls, combineCardState and
   * toNotificationState clear its notification pending flag as a side effect of mapping.
   */
  private final UserState internalStorageManager;
  private final MainScheduler mainThreadScheduler;
  private final BackgroundScheduler backgroundScheduler;

  public HomePresenter(
      TagApi homeRepository,
      UserState internalStorageManager,
      UserApi authenticationRepository,
      SettingsApi settingsRepository,
      TeamApi userRepository,
      ProfileService accountRepository,
      MainScheduler mainThread,
      BackgroundScheduler backgroundThread) {

    this.homeRepository = homeRepository;
    this.internalStorageManager = internalStorageManager;
    this.authRepository = authenticationRepository;
    this.settingsRepository = settingsRepository;
    this.userRepository = userRepository;
    this.accountRepository = accountRepository;

    this.mainThreadScheduler = mainThread;
    this.backgroundScheduler = backgroundThread;
  }

  /**
   * Ignores the save result: every call maps to the shared Empty instance, whether saving reported
   * true or false.
   */
  private static HomeState2.Empty toMemberCardSavedState(Boolean saved) {
    return HomeState2.Empty.INSTANCE;
  }

  /**
   * The returned flag is ignored, and the screen only gets the shared Refreshing instance.
   */
  private static HomeState2.Refreshing toNotificationUpdate(Boolean enabled) {
    return HomeState2.Refreshing.INSTANCE;
  }

  /**
   * mapHomeResult and mapReloadResult both forward to buildHomeState with the same arguments, so
   * loadHome and reloadHome share one mapping.
   */
  private static HomeState2 mapHomeResult(HomePresenter presenter, String bannerUrl,
      boolean isCardScanned, HomeResponse2 response) {
    return presenter.buildHomeState(response, bannerUrl, isCardScanned);
  }

  private static HomeState2 mapReloadResult(HomePresenter presenter, String bannerUrl,
      boolean isCardScanned, HomeResponse2 response) {
    return presenter.buildHomeState(response, bannerUrl, isCardScanned);
  }

  private static HomeState2 toErrorState(Throwable throwable) {
    return new HomeState2.Error(throwable);
  }

  private static HomeState2.CardInfo toCardState(CardInfoResponse2 response) {
    return new HomeState2.CardInfo(response.getCardInfo());
  }

  /**
   * Clears the pending flag when the card list arrives, after zip has already captured the old
   * value, so MemberCards carries the flag as it was before this load.
   */
  private static HomeState2.MemberCards combineCardState(HomePresenter presenter,
      CardListResponse2 cardList, Boolean enabled) {
    presenter.internalStorageManager.setNotificationPending(false);
    return new HomeState2.MemberCards(cardList.getMemberCardList(), enabled);
  }

  private static HomeState2.MemberCardList toStoreListState(List list) {
    return new HomeState2.MemberCardList(list);
  }

  private static HomeState2 toUserState(HomePresenter presenter, Account account, User user) {
    return presenter.toMemberState(account, user);
  }

  /**
   * Passes the banner's web URL through authRepository.normalizeSecret and keeps both the banner
   * and the resulting string in the state.
   */
  private static HomeState2.GetEcomBanner toBannerState(HomePresenter presenter, EcomBanner banner) {
    String url = presenter.authRepository.normalizeSecret(banner.getWebUrl());
    return new HomeState2.GetEcomBanner(banner, url);
  }

  /**
   * Follows the same clear-after-read pattern as combineCardState: FirstTimeLogin gets the flag
   * that loadNotifications read, and the stored flag is then set to false.
   */
  private static HomeState2.FirstTimeLogin toNotificationState(HomePresenter presenter,
      Boolean enabled) {
    presenter.internalStorageManager.setNotificationPending(false);
    return new HomeState2.FirstTimeLogin(enabled);
  }

  private static HomeState2.MemberCardSelected toStoredCardState(MemberCardEnvelope envelope) {
    return new HomeState2.MemberCardSelected(envelope.getMemberCard());
  }

  private static HomeState2.Flag toSwitchState(Boolean enabled) {
    return new HomeState2.Flag(enabled);
  }

  /**
   * saveMemberCard runs immediately when this method is called, because Observable.just takes a
   * ready value; subscribing later, or more than once, does not save again.
   */
  public Observable<HomeState2> checkMemberCard(MemberCard memberCard) {
    return Observable
        .just(internalStorageManager.saveMemberCard(memberCard))
        .map((enabled) -> {
              return toMemberCardSavedState(enabled);
            }).cast(HomeState2.class)
        .subscribeOn(backgroundScheduler.getScheduler())
        .observeOn(mainThreadScheduler.getScheduler());
  }

  public Observable<HomeState2> setNotificationsEnabled(boolean enable) {
    return Observable
        .just(internalStorageManager.setNotificationsEnabled(enable))
        .map((enabled) -> {
              return toNotificationUpdate(enabled);
            }).cast(HomeState2.class)
        .subscribeOn(backgroundScheduler.getScheduler())
        .observeOn(mainThreadScheduler.getScheduler());
  }

  /**
   * The token and the getTimeZone value are read at call time. With a non-empty token, isEnabled
   * is read and setAutoRenew(false) runs before any subscription. The stream emits Loading, then
   * the state from buildHomeState, then Refreshing once getRatings completes; an error emits Error
   * instead and stops there.
   */
  public Observable<HomeState2> loadHome() {
    String accessToken = authRepository.getAccessToken();
    String bannerUrl = settingsRepository.getTimeZone();
    if (accessToken.length() == 0) {
      return Observable.just(HomeState2.Idle.INSTANCE);
    } else {
      boolean isCardScanned = settingsRepository.isEnabled();
      settingsRepository.setAutoRenew(false);
      return Observable.concat(
          homeRepository
              .getRatings(accessToken).map((response) -> {
                return mapHomeResult(HomePresenter.this, bannerUrl, isCardScanned, response);
              }),
          Observable.just(HomeState2.Refreshing.INSTANCE)).cast(HomeState2.class)
          .onErrorReturn((throwable) -> {
                return toErrorState(throwable);
              }).startWith(HomeState2.Loading.INSTANCE)
          .subscribeOn(backgroundScheduler.getScheduler())
          .observeOn(mainThreadScheduler.getScheduler());

    }

  }

  public Observable<HomeState2> fetchMemberCard(String id) {
    String accessToken = authRepository.getAccessToken();
    return homeRepository
        .getMetric(accessToken, id).map((envelope) -> {
          return toCardState(envelope);
        }).cast(HomeState2.class)
        .onErrorReturn((throwable) -> {
              return toErrorState(throwable);
            }).startWith(HomeState2.Loading.INSTANCE)
        .subscribeOn(backgroundScheduler.getScheduler())
        .observeOn(mainThreadScheduler.getScheduler());
  }

  /**
   * The pending flag is read at call time and zipped with the single getLabel result. The stream
   * gives Loading then MemberCards, or Error if getLabel fails.
   */
  public Observable<HomeState2> loadCardList() {
    String accessToken = authRepository.getAccessToken();
    if (accessToken.length() > 0) {
      return Observable
          .zip(homeRepository.getLabel(accessToken),
              Observable.just(internalStorageManager.isNotificationPending()), (cardList, enabled) -> {
                return combineCardState(HomePresenter.this, cardList, enabled);
              }).cast(HomeState2.class)
          .onErrorReturn((throwable) -> {
                return toErrorState(throwable);
              }).startWith(HomeState2.Loading.INSTANCE)
          .subscribeOn(backgroundScheduler.getScheduler())
          .observeOn(mainThreadScheduler.getScheduler());
    } else {
      return Observable.just(HomeState2.Idle.INSTANCE);
    }
  }

  /**
   * getStores runs at call time through Observable.just, so onErrorReturn covers only failures
   * inside the stream, not an exception thrown by getStores itself.
   */
  public Observable<HomeState2> loadStores() {
    return Observable
        .just(internalStorageManager.getStores()).map((list) -> {
          return toStoreListState(list);
        }).cast(HomeState2.class)
        .onErrorReturn((throwable) -> {
              return toErrorState(throwable);
            })
        .subscribeOn(backgroundScheduler.getScheduler())
        .observeOn(mainThreadScheduler.getScheduler());
  }

  /**
   * Works the same as loadHome, except that the stream starts with Refreshing instead of Loading.
   */
  public Observable<HomeState2> reloadHome() {
    String accessToken = authRepository.getAccessToken();
    String bannerUrl = settingsRepository.getTimeZone();
    if (accessToken.length() == 0) {
      return Observable.just(HomeState2.Idle.INSTANCE);
    } else {
      boolean isCardScanned = settingsRepository.isEnabled();
      settingsRepository.setAutoRenew(false);
      return Observable.concat(
          homeRepository
              .getRatings(accessToken).map((response) -> {
                return mapReloadResult(HomePresenter.this, bannerUrl, isCardScanned, response);
              }),
          Observable.just(HomeState2.Refreshing.INSTANCE))
          .cast(HomeState2.class)
          .onErrorReturn((throwable) -> {
                return toErrorState(throwable);
              }).startWith(HomeState2.Refreshing.INSTANCE)
          .subscribeOn(backgroundScheduler.getScheduler())
          .observeOn(mainThreadScheduler.getScheduler());
    }
  }

  /**
   * Zips one account from listAccounts with one user from getTier into a HomeUpdated state; a
   * failure in either gives Error after Loading.
   */
  public Observable<HomeState2> loadUserHome() {
    return Observable
        .zip(accountRepository.listAccounts(),
            userRepository.getTier(),
            (account, user) -> {
              return toUserState(HomePresenter.this, account, user);
            }).cast(HomeState2.class)
        .onErrorReturn((throwable) -> {
              return toErrorState(throwable);
            }).startWith(HomeState2.Loading.INSTANCE)
        .subscribeOn(backgroundScheduler.getScheduler())
        .observeOn(mainThreadScheduler.getScheduler());
  }

  /**
   * fromCallable defers getEcomBanner until subscription, so the read runs on the background
   * scheduler and any exception it throws becomes an Error state.
   */
  public Observable<HomeState2> loadTokenInfo() {
    return Observable
        .fromCallable(internalStorageManager::getEcomBanner).map((response) -> {
          return toBannerState(HomePresenter.this, response);
        }).cast(HomeState2.class)
        // No banner stored yet (no master data, as after an offline start) leaves the shop link unset.
        .onErrorReturn((throwable) -> {
              return toErrorState(throwable);
            })
        .subscribeOn(backgroundScheduler.getScheduler())
        .observeOn(mainThreadScheduler.getScheduler());
  }

  /**
   * Reads the pending flag at call time and emits it once as FirstTimeLogin. The mapping then
   * clears the stored flag, so a later call reports false unless the flag is set again.
   */
  public Observable<HomeState2> loadNotifications() {
    return Observable
        .just(internalStorageManager.isNotificationPending()).map((enabled) -> {
          return toNotificationState(HomePresenter.this, enabled);
        }).cast(HomeState2.class)
        .subscribeOn(backgroundScheduler.getScheduler())
        .observeOn(mainThreadScheduler.getScheduler());
  }

  /**
   * The stored envelope is read at call time, and its member card becomes MemberCardSelected, with
   * no start state or error mapping.
   */
  public Observable<HomeState2> loadSecondaryData() {
    return Observable
        .just(internalStorageManager.getMemberCardEnvelope()).map((response) -> {
          return toStoredCardState(response);
        }).cast(HomeState2.class)
        .subscribeOn(backgroundScheduler.getScheduler())
        .observeOn(mainThreadScheduler.getScheduler());
  }

  /**
   * The checks run in order. No home data gives Refreshing. Error code 100 gives HomeWithMessage
   * even if the user's ipc is empty. A non-empty ipc gives HomeLoaded. Anything else gives
   * Refreshing.
   */
  private HomeState2 buildHomeState(HomeResponse2 homeResponse, String bannerUrl,
      boolean isCardScanned) {
    Home homeData = homeResponse.getHome();
    if (homeData == null) {
      return HomeState2.Refreshing.INSTANCE;
    } else if (homeResponse.getErrorCode() == 100) {
      // code 100 comes with a message to show alongside the home data
      String apiMessage = homeResponse.getErrorMessage();
      // A null message becomes an empty string, so code 100 with no message yields
      // HomeWithMessage("", home, bannerUrl, isCardScanned).
      return new HomeState2.HomeWithMessage(apiMessage == null ? "" : apiMessage, homeData,
          bannerUrl, isCardScanned);
    } else if (homeResponse.getHome().getUser().getIpc().length() > 0) {
      userRepository.isTierAllowed(homeResponse.getHome().getUser());
      return new HomeState2.HomeLoaded(homeData, bannerUrl, isCardScanned);
    } else {
      return HomeState2.Refreshing.INSTANCE;
    }
  }

  /**
   * Emits the stored switch state once as a Flag; the value is read at call time.
   */
  public Observable<HomeState2> loadFirebaseToken() {
    return Observable
        .just(internalStorageManager.getSwitchState()).map((enabled) -> {
          return toSwitchState(enabled);
        }).cast(HomeState2.class)
        .subscribeOn(backgroundScheduler.getScheduler())
        .observeOn(mainThreadScheduler.getScheduler());
  }

  /**
   * Wraps the zipped account and user in a Home whose two string fields are empty, for the
   * HomeUpdated state.
   */
  private HomeState2 toMemberState(Account account, User user) {
    Home homeModel = new Home("", "", account, user);
    return new HomeState2.HomeUpdated(homeModel);
  }

}
