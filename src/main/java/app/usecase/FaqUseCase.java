/*
 * Loads the FAQ list from ProfileListApi and exposes it as ItemsState. The request subscribes on
 * the background scheduler and delivers on the main one.
 */
package app.usecase;

import io.reactivex.Observable;

import java.util.List;

import app.profile.api.ProfileListApi;
import app.domain.scheduler.BackgroundScheduler;
import app.domain.scheduler.MainScheduler;
import app.state.ItemsState;

public final class FaqUseCase {

    private final ProfileListApi faqRepository;
    private final MainScheduler mainThread;
    private final BackgroundScheduler backgroundThread;

    public FaqUseCase(ProfileListApi faqRepository, MainScheduler mainThread, BackgroundScheduler backgroundThread) {
        this.faqRepository = faqRepository;
        this.mainThread = mainThread;
        this.backgroundThread = backgroundThread;
    }

    public final Observable<ItemsState> getFaq() {
        // Any list, even an empty one, becomes Loaded, and any error becomes Failure, so
        // subscribers receive a state instead of onError. No initial loading state is emitted.
        Observable<ItemsState> faq = this.faqRepository.listProfiles()
                .map(FaqUseCase::toFaqSuccess)
                .cast(ItemsState.class)
                .onErrorReturn(FaqUseCase::toFaqError)
                .subscribeOn(this.backgroundThread.getScheduler())
                .observeOn(this.mainThread.getScheduler());
        return faq;
    }

    private static ItemsState.Loaded toFaqSuccess(List it) {
        return new ItemsState.Loaded(it);
    }

    private static ItemsState toFaqError(Throwable it) {
        return new ItemsState.Failure(it);
    }
}
