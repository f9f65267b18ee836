package sg.com.talbera.android.addcard;

import g.g.a.h.b;

import i.b.e_2;

import app.state.AddCardState;

/**
 * AddCardPresenter passes each String from addMemberCardIntent straight to
 * AddMemberUseCase.addCard.
 */
public interface AddCardView extends b {
    e_2<String> addMemberCardIntent();

    void render(AddCardState viewState);
}
