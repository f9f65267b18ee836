package app.usecase;

import io.reactivex.Observable;

import java.util.List;

import app.model.Account;
import app.model.User;
import api.response.CardInfoResponse2;
import app.model.response.CardListDelegate;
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
import app.state.HomeViewState;
import model.UserState;
import app.domain.scheduler.BackgroundScheduler;
import app.domain.scheduler.MainScheduler;

/**
 * Builds HomeViewState values for the home screen. Without an access token, loadHome, reloadHome
 * and loadCardList return Guest and make no request.
 */
public final class HomePresenter {

  private final ProfileService accountRepository;
  private final TagApi homeRepository;
  private final TeamApi userRepository;
  private final UserApi authRepository;
  private final SettingsApi settingsRepository;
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

  private static HomeViewState.MemberCardSaved toMemberCardSavedState(Boolean saved) {
    return HomeViewState.MemberCardSaved.INSTANCE;
  }

  private static HomeViewState.MemberCardSelected toNotificationUpdate(Boolean enabled) {
    return HomeViewState.MemberCardSelected.INSTANCE;
  }

  private static HomeViewState mapHomeResult(HomePresenter presenter, String bannerUrl,
      boolean isCardScanned, HomeResponse2 response) {
    return presenter.buildHomeState(response, bannerUrl, isCardScanned);
  }

  private static HomeViewState mapReloadResult(HomePresenter presenter, String bannerUrl,
      boolean isCardScanned, HomeResponse2 response) {
    return presenter.buildHomeState(response, bannerUrl, isCardScanned);
  }

  private static HomeViewState toErrorState(Throwable throwable) {
    return new HomeViewState.Error(throwable);
  }

  private static HomeViewState.MemberCardLoaded toCardState(CardInfoResponse2 response) {
    return new HomeViewState.MemberCardLoaded(response.getCard());
  }

  private static HomeViewState.CardList combineCardState(HomePresenter presenter,
      CardListDelegate cardList, Boolean enabled) {
    // Producing the card list clears the pending-notification flag. The CardList still carries the
    // value that was read before the request.
    presenter.internalStorageManager.setNotificationPending(false);
    return new HomeViewState.CardList(cardList.getCards(), enabled);
  }

  private static HomeViewState.StoreList toStoreListState(List list) {
    return new HomeViewState.StoreList(list);
  }

  private static HomeViewState toUserState(HomePresenter presenter, Account account, User user) {
    return presenter.toMemberState(account, user);
  }

  private static HomeViewState.Banner toBannerState(HomePresenter presenter, EcomBanner banner) {
    // Only the banner URL is passed through authorizeUrl; the banner object itself is kept
    // unchanged alongside it.
    String url = presenter.authRepository.authorizeUrl(banner.getUrl());
    return new HomeViewState.Banner(banner, url);
  }

  private static HomeViewState.Notifications toNotificationState(HomePresenter presenter,
      Boolean enabled) {
    // Reporting the notification state also clears the pending flag, so a second call reports
    // false.
    presenter.internalStorageManager.setNotificationPending(false);
    return new HomeViewState.Notifications(enabled);
  }

  private static HomeViewState.StoredCard toStoredCardState(MemberCardEnvelope envelope) {
    return new HomeViewState.StoredCard(envelope.getMemberCard());
  }

  private static HomeViewState.Switch toSwitchState(Boolean enabled) {
    return new HomeViewState.Switch(enabled);
  }

  public Observable<HomeViewState> checkMemberCard(MemberCard memberCard) {
    return Observable
        .u(internalStorageManager.saveMemberCard(memberCard))
        .v((enabled) -> {
              return toMemberCardSavedState(enabled);
            }).e(HomeViewState.class)
        .I(backgroundScheduler.getScheduler())
        .y(mainThreadScheduler.getScheduler());
  }

  public Observable<HomeViewState> setNotificationsEnabled(boolean enable) {
    return Observable
        .u(internalStorageManager.setNotificationsEnabled(enable))
        .v((enabled) -> {
              return toNotificationUpdate(enabled);
            }).e(HomeViewState.class)
        .I(backgroundScheduler.getScheduler())
        .y(mainThreadScheduler.getScheduler());
  }

  public Observable<HomeViewState> loadHome() {
    String accessToken = authRepository.getAccessToken();
    String bannerUrl = settingsRepository.getBannerUrl();
    if (accessToken.length() == 0) {
      return Observable.just(HomeViewState.Guest.INSTANCE);
    } else {
      // The card-scanned flag is read and then cleared before the request. It is therefore
      // reported at most once, even if getHome fails, and the next load sees false.
      boolean isCardScanned = settingsRepository.isCardScanned();
      settingsRepository.setCardScanned(false);
      return Observable.concat(
          homeRepository
              .getHome(accessToken).v((response) -> {
                return mapHomeResult(HomePresenter.this, bannerUrl, isCardScanned, response);
              }),
          Observable.just(HomeViewState.MemberCardSelected.INSTANCE)).e(HomeViewState.class)
          .B((throwable) -> {
                return toErrorState(throwable);
              }).E(HomeViewState.Loading.INSTANCE)
          .I(backgroundScheduler.getScheduler())
          .y(mainThreadScheduler.getScheduler());

    }

  }

  public Observable<HomeViewState> fetchMemberCard(String id) {
    String accessToken = authRepository.getAccessToken();
    return homeRepository
        .fetchMemberCard(accessToken, id).v((envelope) -> {
          return toCardState(envelope);
        }).e(HomeViewState.class)
        .B((throwable) -> {
              return toErrorState(throwable);
            }).E(HomeViewState.Loading.INSTANCE)
        .I(backgroundScheduler.getScheduler())
        .y(mainThreadScheduler.getScheduler());
  }

  public Observable<HomeViewState> loadCardList() {
    String accessToken = authRepository.getAccessToken();
    if (accessToken.length() > 0) {
      return Observable
          .R(homeRepository.getCardList(accessToken),
              Observable.just(internalStorageManager.isNotificationPending()), (cardList, enabled) -> {
                return combineCardState(HomePresenter.this, cardList, enabled);
              }).e(HomeViewState.class)
          .B((throwable) -> {
                return toErrorState(throwable);
              }).E(HomeViewState.Loading.INSTANCE)
          .I(backgroundScheduler.getScheduler())
          .y(mainThreadScheduler.getScheduler());
    } else {
      return Observable.just(HomeViewState.Guest.INSTANCE);
    }
  }

  public Observable<HomeViewState> loadStores() {
    return Observable
        .u(internalStorageManager.getStores()).v((list) -> {
          return toStoreListState(list);
        }).e(HomeViewState.class)
        .B((throwable) -> {
              return toErrorState(throwable);
            })
        .I(backgroundScheduler.getScheduler())
        .y(mainThreadScheduler.getScheduler());
  }

  /**
   * Same flow as loadHome, including clearing the card-scanned flag. Only the state passed after
   * the error mapping differs: MemberCardSelected instead of Loading.
   */
  public Observable<HomeViewState> reloadHome() {
    String accessToken = authRepository.getAccessToken();
    String bannerUrl = settingsRepository.getBannerUrl();
    if (accessToken.length() == 0) {
      return Observable.just(HomeViewState.Guest.INSTANCE);
    } else {
      boolean isCardScanned = settingsRepository.isCardScanned();
      settingsRepository.setCardScanned(false);
      return Observable.concat(
          homeRepository
              .getHome(accessToken).v((response) -> {
                return mapReloadResult(HomePresenter.this, bannerUrl, isCardScanned, response);
              }),
          Observable.just(HomeViewState.MemberCardSelected.INSTANCE))
          .e(HomeViewState.class)
          .B((throwable) -> {
                return toErrorState(throwable);
              }).E(HomeViewState.MemberCardSelected.INSTANCE)
          .I(backgroundScheduler.getScheduler())
          .y(mainThreadScheduler.getScheduler());
    }
  }

  public Observable<HomeViewState> loadUserHome() {
    return Observable
        .R(accountRepository.getAccount(),
            userRepository.getUser(),
            (account, user) -> {
              return toUserState(HomePresenter.this, account, user);
            }).e(HomeViewState.class)
        .B((throwable) -> {
              return toErrorState(throwable);
            }).E(HomeViewState.Loading.INSTANCE)
        .I(backgroundScheduler.getScheduler())
        .y(mainThreadScheduler.getScheduler());
  }

  public Observable<HomeViewState> loadTokenInfo() {
    return Observable
        .u(internalStorageManager.getEcomBanner()).v((response) -> {
          // The banner is read from local storage; its URL is authorized in toBannerState before
          // it reaches the view.
          return toBannerState(HomePresenter.this, response);
        }).e(HomeViewState.class)
        .I(backgroundScheduler.getScheduler())
        .y(mainThreadScheduler.getScheduler());
  }

  public Observable<HomeViewState> loadNotifications() {
    return Observable
        .u(internalStorageManager.isNotificationPending()).v((enabled) -> {
          return toNotificationState(HomePresenter.this, enabled);
        }).e(HomeViewState.class)
        .I(backgroundScheduler.getScheduler())
        .y(mainThreadScheduler.getScheduler());
  }

  public Observable<HomeViewState> loadSecondaryData() {
    return Observable
        .u(internalStorageManager.getMemberCardEnvelope()).v((response) -> {
          return toStoredCardState(response);
        }).e(HomeViewState.class)
        .I(backgroundScheduler.getScheduler())
        .y(mainThreadScheduler.getScheduler());
  }

  /**
   * Branch order matters. A null home is checked first because the later branches dereference it.
   * Code 100 is checked before the user id, so a code-100 response shows its message without
   * saving the user. Other codes need a non-null user and id, or a NullPointerException is thrown.
   */
  private HomeViewState buildHomeState(HomeResponse2 homeResponse, String bannerUrl,
      boolean isCardScanned) {
    Home homeData = homeResponse.getHome();
    if (homeData == null) {
      return HomeViewState.MemberCardSelected.INSTANCE;
    } else if (homeResponse.getCode() == 100) {
      // code 100 comes with a message to show alongside the home data
      String apiMessage = homeResponse.getMessage();
      // A missing message becomes "", so HomeWithMessage never receives null.
      return new HomeViewState.HomeWithMessage(apiMessage == null ? "" : apiMessage, homeData,
          bannerUrl, isCardScanned);
    } else if (homeResponse.getHome().getUser().getId().length() > 0) {
      userRepository.saveUser(homeResponse.getHome().getUser());
      return new HomeViewState.HomeLoaded(homeData, bannerUrl, isCardScanned);
    } else {
      return HomeViewState.MemberCardSelected.INSTANCE;
    }
  }

  public Observable<HomeViewState> loadFirebaseToken() {
    return Observable
        .u(internalStorageManager.getSwitchState()).v((enabled) -> {
          return toSwitchState(enabled);
        }).e(HomeViewState.class)
        .I(backgroundScheduler.getScheduler())
        .y(mainThreadScheduler.getScheduler());
  }

  private HomeViewState toMemberState(Account account, User user) {
    // The two empty strings fill Home's first two fields; only the account and the user come from
    // the requests.
    Home homeModel = new Home("", "", account, user);
    return new HomeViewState.HomeUpdated(homeModel);
  }

}
