/*
 * Connects the account screen's five user intents to UserInfoUseCase calls in Mosby's MVI pattern.
 * Each intent stream is flatMapped into a use-case observable, and the five results are merged
 * into one SocialState stream that Mosby hands to AccountView.render. Only the save-tutorial
 * intent passes its value, a Boolean, on to the use case. The four string intents only trigger
 * their call, and their payload is checked non-null and then dropped.
 */
package sg.com.talbera.android.account;

import com.hannesdorfmann.mosby3.mvi.MviBasePresenter;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import kotlin.jvm.internal.Intrinsics;

import app.state.SocialState;
import app.usecase.UserInfoUseCase;

public final class AccountPresenter extends MviBasePresenter<AccountView, SocialState> {
    /**
     * The injected use case; each intent stream below calls exactly one of its methods.
     */
    private final UserInfoUseCase interactor;

    public AccountPresenter(UserInfoUseCase interactor) {
        Intrinsics.checkNotNullParameter(interactor, "interactor");
        this.interactor = interactor;
    }

    private static final ObservableSource loadProfile(AccountPresenter this$0, String it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(it, "it");
        return this$0.interactor.loadUser();
    }

    /**
     * Bound to the logout intent but returns loadUserStatus, so the state this intent produces
     * comes from that call.
     */
    private static final ObservableSource doLogout(AccountPresenter this$0, String it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(it, "it");
        return this$0.interactor.loadUserStatus();
    }

    /**
     * Passes the Boolean from saveTutorialIntent straight to setStoredFlag; a null value fails the
     * check with an exception first.
     */
    private static final ObservableSource saveTutorial(AccountPresenter this$0, Boolean it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(it, "it");
        return this$0.interactor.setStoredFlag(it);
    }

    private static final ObservableSource loadTutorialComplete(AccountPresenter this$0, String it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(it, "it");
        return this$0.interactor.loadStoredFlag();
    }

    private static final ObservableSource loadSelectedMemberCard(AccountPresenter this$0, String it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(it, "it");
        return this$0.interactor.loadStoredAccount();
    }

    @Override
    protected void bindIntents() {
        final AccountPresenter this$0 = this;

        // flatMap lets calls overlap: a second profile intent starts another loadUser without
        // cancelling the first, and their results may interleave.
        Observable loadProfile =
                intent(AccountView::fetchProfileIntent)
                        .flatMap(it -> loadProfile(this$0, it));
        Intrinsics.checkNotNullExpressionValue(loadProfile, "intent(AccountView::fetc\u2026teractor.fetchProfile() }");

        Observable logoutStatus =
                intent(AccountView::logoutIntent)
                        .flatMap(it -> doLogout(this$0, it));
        Intrinsics.checkNotNullExpressionValue(logoutStatus, "intent(AccountView::logo\u2026p { interactor.logout() }");

        Observable saveTutorialStatus =
                intent(AccountView::saveTutorialIntent)
                        .flatMap(it -> saveTutorial(this$0, it));
        Intrinsics.checkNotNullExpressionValue(saveTutorialStatus, "intent(AccountView::save\u2026aveTutorialComplete(it) }");

        Observable getTutorialStatus =
                intent(AccountView::getTutorialCompleteIntent)
                        .flatMap(it -> loadTutorialComplete(this$0, it));
        Intrinsics.checkNotNullExpressionValue(getTutorialStatus, "intent(AccountView::getT\u2026r.getTutorialComplete() }");

        Observable getSelectedMemberCard =
                intent(AccountView::getSelectedMemberCardIntent)
                        .flatMap(it -> loadSelectedMemberCard(this$0, it));
        Intrinsics.checkNotNullExpressionValue(getSelectedMemberCard, "intent(AccountView::getS\u2026getSelectedMemberCard() }");

        // mergeArray emits states in arrival order, not argument order; Mosby allows
        // subscribeViewState only once, so any new intent must join this merge.
        subscribeViewState(Observable.mergeArray(loadProfile, saveTutorialStatus, getTutorialStatus, getSelectedMemberCard, logoutStatus), AccountView::render);
    }
}
