package sg.com.talbera.android.account;

import g.g.a.g.c;

import i.b.e_2;
import i.b.f_2;

import k.i0.d.r_2;

import app.state.SocialState;
import app.usecase.UserInfoUseCase;

/**
 * Turns AccountView intents into UserInfoUseCase calls and merges every result into one
 * SocialState render stream.
 */
public final class AccountPresenter extends c<AccountView, SocialState> {
    private final UserInfoUseCase interactor;

    public AccountPresenter(UserInfoUseCase interactor) {
        r_2.e(interactor, "interactor");
        this.interactor = interactor;
    }

    /**
     * The emitted String is only checked and not passed on, because fetchProfile takes no
     * argument.
     */
    private static final f_2 loadProfile(AccountPresenter this$0, String it) {
        r_2.e(this$0, "this$0");
        r_2.e(it, "it");
        return this$0.interactor.fetchProfile();
    }

    private static final f_2 doLogout(AccountPresenter this$0, String it) {
        r_2.e(this$0, "this$0");
        r_2.e(it, "it");
        return this$0.interactor.logout();
    }

    /**
     * Unlike the other helpers, this one forwards the emitted Boolean unchanged to
     * saveTutorialComplete.
     */
    private static final f_2 saveTutorial(AccountPresenter this$0, Boolean it) {
        r_2.e(this$0, "this$0");
        r_2.e(it, "it");
        return this$0.interactor.saveTutorialComplete(it);
    }

    private static final f_2 loadTutorialComplete(AccountPresenter this$0, String it) {
        r_2.e(this$0, "this$0");
        r_2.e(it, "it");
        return this$0.interactor.getTutorialComplete();
    }

    private static final f_2 loadSelectedMemberCard(AccountPresenter this$0, String it) {
        r_2.e(this$0, "this$0");
        r_2.e(it, "it");
        return this$0.interactor.getSelectedMemberCard();
    }

    @Override
    protected void e() {
        // Captures the presenter so the lambdas can hand it to the static helpers.
        final AccountPresenter this$0 = this;

        e_2 loadProfile =
                g(AccountView::fetchProfileIntent)
                        .n(it -> loadProfile(this$0, it));
        r_2.d(loadProfile, "intent(AccountView::fetc\u2026teractor.fetchProfile() }");

        e_2 logoutStatus =
                g(AccountView::logoutIntent)
                        .n(it -> doLogout(this$0, it));
        r_2.d(logoutStatus, "intent(AccountView::logo\u2026p { interactor.logout() }");

        e_2 saveTutorialStatus =
                g(AccountView::saveTutorialIntent)
                        .n(it -> saveTutorial(this$0, it));
        r_2.d(saveTutorialStatus, "intent(AccountView::save\u2026aveTutorialComplete(it) }");

        e_2 getTutorialStatus =
                g(AccountView::getTutorialCompleteIntent)
                        .n(it -> loadTutorialComplete(this$0, it));
        r_2.d(getTutorialStatus, "intent(AccountView::getT\u2026r.getTutorialComplete() }");

        e_2 getSelectedMemberCard =
                g(AccountView::getSelectedMemberCardIntent)
                        .n(it -> loadSelectedMemberCard(this$0, it));
        r_2.d(getSelectedMemberCard, "intent(AccountView::getS\u2026getSelectedMemberCard() }");

        // Only the five streams listed here reach AccountView.render. A new intent stream must be
        // added to this call to be rendered.
        i(e_2.x(loadProfile, saveTutorialStatus, getTutorialStatus, getSelectedMemberCard, logoutStatus), AccountView::render);
    }
}
