package sg.com.talbera.android.addcard;

import g.g.a.g.c;

import i.b.e_2;
import i.b.f_2;

import k.i0.d.r_2;

import app.state.AddCardState;
import app.usecase.AddMemberUseCase;

/**
 * Binds the single AddCardView intent to AddMemberUseCase and renders every resulting
 * AddCardState.
 */
public final class AddCardPresenter extends c<AddCardView, AddCardState> {
    private final AddMemberUseCase interactor;

    public AddCardPresenter(AddMemberUseCase interactor) {
        r_2.e(interactor, "interactor");
        this.interactor = interactor;
    }

    /**
     * The emitted String is the argument itself and is handed unchanged to addCard.
     */
    private static final f_2 addCard(AddCardPresenter this$0, String it) {
        r_2.e(this$0, "this$0");
        r_2.e(it, "it");
        return this$0.interactor.addCard(it);
    }

    @Override
    protected void e() {
        final AddCardPresenter this$0 = this;
        e_2 addCard =
                g(AddCardView::addMemberCardIntent)
                        .n(it -> addCard(this$0, it));
        r_2.d(addCard, "intent(AddCardView::addM\u2026 interactor.addCard(it) }");
        // Only one stream exists, but it still goes through e_2.x before it is bound to render.
        i(e_2.x(addCard), AddCardView::render);
    }
}
