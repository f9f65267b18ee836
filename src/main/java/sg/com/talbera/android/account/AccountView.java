package sg.com.talbera.android.account;

import g.g.a.h.b;

import i.b.e_2;

import app.state.SocialState;

/**
 * AccountPresenter maps each intent stream to one UserInfoUseCase call, and render receives every
 * resulting SocialState.
 */
public interface AccountView extends b {
    e_2<String> fetchProfileIntent();

    e_2<String> logoutIntent();

    e_2<String> getTutorialCompleteIntent();

    e_2<Boolean> saveTutorialIntent();

    e_2<String> getSelectedMemberCardIntent();

    void render(SocialState viewState);
}
