/*
 * Loads and pages through a card's issued and redeemed transaction lists and the account tier,
 * each as a ProfileState stream. The two first-load methods reset their own page counter to 1 and
 * fetch with getReservation. The two load-more methods bump their counter and fetch that page with
 * updateReservation, so a load call must come before load-more for paging to start at page 2.
 * Every stream maps failures to Error, runs on the background scheduler and delivers on the main
 * scheduler.
 */
package app.usecase;

import io.reactivex.Observable;

import app.domain.scheduler.BackgroundScheduler;
import app.domain.scheduler.MainScheduler;
import app.model.Earned;
import app.model.Redeemed;
import app.profile.api.ProfileService;
import app.profile.api.ReservationApi;
import app.profile.api.UserApi;
import app.state.ProfileState;

public final class CardUseCase {
    private final UserApi authenticationRepository;
    private final ProfileService accountRepository;
    private final ReservationApi transactionRepository;
    private final MainScheduler mainThread;
    private final BackgroundScheduler backgroundThread;
    // current page of the issued and the redeemed lists
    private int transactionsPage;
    /**
     * Each counter is changed only by its own pair of methods, so paging the issued list never
     * moves the redeemed list's page.
     */
    private int cardsPage;


    public CardUseCase(
            UserApi authenticationRepository,
            ProfileService accountRepository,
            ReservationApi transactionRepository,
            MainScheduler mainThread,
            BackgroundScheduler backgroundThread
    ) {
        this.authenticationRepository = authenticationRepository;
        this.accountRepository = accountRepository;
        this.transactionRepository = transactionRepository;
        this.mainThread = mainThread;
        this.backgroundThread = backgroundThread;

        this.transactionsPage = 1;
        this.cardsPage = 1;
    }

    public final Observable<ProfileState> loadTransactions(
            String cardId
    ) {
        final String accessKey = authenticationRepository.getAccessToken();
        // The reset happens at call time, before subscription, so the next loadMoreTransactions
        // asks for page 2.
        transactionsPage = 1;

        final Observable<ProfileState> observable = transactionRepository
                .getReservation(
                        accessKey,
                        cardId
                )
                .map(response -> {
                    // An empty issued list yields Loading rather than a list state, so callers
                    // never receive an empty IssuedList.
                    if (response.getData().getIssuedTransactions().isEmpty()) {
                        return ProfileState.Loading.INSTANCE;
                    }

                    return new ProfileState.IssuedList(response.getData().getIssuedTransactions());
                })
                .cast(ProfileState.class)
                .onErrorReturn(throwable -> {
                    return new ProfileState.Error(throwable);
                })
                .startWith(ProfileState.Empty.INSTANCE)
                .subscribeOn(backgroundThread.getScheduler())
                .observeOn(mainThread.getScheduler());
        return observable;
    }

    public final Observable<ProfileState> loadCards(
            String cardId
    ) {
        final String accessKey = authenticationRepository.getAccessToken();
        // This is the same reset as in loadTransactions, but for the redeemed counter, which
        // loadMoreCards uses.
        cardsPage = 1;

        final Observable<ProfileState> observable = transactionRepository
                .getReservation(
                        accessKey,
                        cardId
                )
                .map(response -> {
                    // Mirrors loadTransactions but reads the redeemed list instead of the issued
                    // list from the same getReservation reply.
                    if (response.getData().getRedeemedTransactions().isEmpty()) {
                        return ProfileState.Loading.INSTANCE;
                    }

                    return new ProfileState.RedeemedList(response.getData().getRedeemedTransactions());
                })
                .cast(ProfileState.class)
                .onErrorReturn(throwable -> {
                    return new ProfileState.Error(throwable);
                })
                .startWith(ProfileState.Empty.INSTANCE)
                .subscribeOn(backgroundThread.getScheduler())
                .observeOn(mainThread.getScheduler());
        return observable;
    }


    /**
     * Unlike the list loaders, there is no leading state. Each item that listAccounts emits
     * becomes a Refreshed carrying its tier, and an error ends the stream with one Error.
     */
    public final Observable<ProfileState> loadAccounts() {
        final Observable<ProfileState> observable = accountRepository
                .listAccounts()
                .map(account -> {
                    return new ProfileState.Refreshed(account.getTier());
                })
                .cast(ProfileState.class)
                .onErrorReturn(throwable -> {
                    return new ProfileState.Error(throwable);
                })
                .subscribeOn(backgroundThread.getScheduler())
                .observeOn(mainThread.getScheduler());

        return observable;
    }

    public final Observable<ProfileState> loadMoreTransactions(
            String cardId
    ) {
        final String accessKey = authenticationRepository.getAccessToken();
        // The counter is incremented at call time, so two calls after loadTransactions request
        // pages 2 and 3 even if the first stream is never subscribed. A failed request does not
        // roll the counter back.
        transactionsPage++;

        final Observable<ProfileState> observable = transactionRepository
                .updateReservation(
                        accessKey,
                        cardId,
                        transactionsPage
                )
                .map(response -> {
                    // An empty page marks the end of the issued list and is reported as LastPage
                    // with a fresh Earned. Otherwise the page is emitted for appending.
                    if (response.getData().getIssuedTransactions().isEmpty()) {
                        return new ProfileState.LastPage(
                                new Earned()
                        );
                    }

                    return new ProfileState.LoadMoreIssued(response.getData().getIssuedTransactions());
                })
                .cast(ProfileState.class)
                .onErrorReturn(throwable -> {
                    return new ProfileState.Error(throwable);
                })
                .startWith(ProfileState.Empty.INSTANCE)
                .subscribeOn(backgroundThread.getScheduler())
                .observeOn(mainThread.getScheduler());
        return observable;
    }

    public final Observable<ProfileState> loadMoreCards(
            String cardId
    ) {
        final String accessKey = authenticationRepository.getAccessToken();
        // Paging works as in loadMoreTransactions but on the redeemed counter, e.g. loadCards
        // followed by loadMoreCards requests page 2.
        cardsPage++;

        final Observable<ProfileState> observable = transactionRepository
                .updateReservation(
                        accessKey,
                        cardId,
                        cardsPage
                )
                .map(response -> {
                    if (response.getData().getRedeemedTransactions().isEmpty()) {
                        // An empty redeemed page ends paging with a LastPage holding a fresh
                        // Redeemed.
                        return new ProfileState.LastPage(
                                new Redeemed()
                        );
                    }

                    return new ProfileState.LoadMoreRedeemed(response.getData().getRedeemedTransactions());
                })
                .cast(ProfileState.class)
                .onErrorReturn(throwable -> {
                    return new ProfileState.Error(throwable);
                })
                .startWith(ProfileState.Empty.INSTANCE)
                .subscribeOn(backgroundThread.getScheduler())
                .observeOn(mainThread.getScheduler());
        return observable;
    }

}
