/*
 * Turns each string from AddCardView's add-card intent into an AddMemberUseCase.addMember call and
 * feeds each resulting AddCardState to render.
 */
package sg.com.talbera.android.addcard;

import com.hannesdorfmann.mosby3.mvi.MviBasePresenter;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import kotlin.jvm.internal.Intrinsics;

import app.state.AddCardState;
import app.usecase.AddMemberUseCase;

public final class AddCardPresenter extends MviBasePresenter<AddCardView, AddCardState> {
    private final AddMemberUseCase interactor;

    public AddCardPresenter(AddMemberUseCase interactor) {
        Intrinsics.checkNotNullParameter(interactor, "interactor");
        this.interactor = interactor;
    }

    /**
     * The intent's string is passed on unchanged as the member to add; a null value fails the
     * non-null check.
     */
    private static final ObservableSource addCard(AddCardPresenter this$0, String it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(it, "it");
        return this$0.interactor.addMember(it);
    }

    @Override
    protected void bindIntents() {
        final AddCardPresenter this$0 = this;
        Observable addCard =
                intent(AddCardView::addMemberCardIntent)
                        .flatMap(it -> addCard(this$0, it));
        Intrinsics.checkNotNullExpressionValue(addCard, "intent(AddCardView::addM\u2026 interactor.addCard(it) }");
        // mergeArray over a single source just passes it through; more intents can join this
        // array, since subscribeViewState may run only once.
        subscribeViewState(Observable.mergeArray(addCard), AddCardView::render);
    }
}
