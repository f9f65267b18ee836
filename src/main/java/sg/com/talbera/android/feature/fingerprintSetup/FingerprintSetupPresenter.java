/*
 * Turns each authentication result from the view into a setting change and streams the resulting
 * SessionState values back to the view's render. The use case supplies one observable per result,
 * and only the newest one is followed.
 */
package sg.com.talbera.android.feature.fingerprintSetup;

import com.hannesdorfmann.mosby3.mvi.MviBasePresenter;

import app.usecase.ToggleSettingUseCase;
import app.state.SessionState;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import kotlin.jvm.internal.Intrinsics;

public final class FingerprintSetupPresenter extends MviBasePresenter<FingerprintSetupView, SessionState> {
    private final ToggleSettingUseCase interactor;

    public FingerprintSetupPresenter(ToggleSettingUseCase interactor) {
        Intrinsics.checkNotNullParameter(interactor, "interactor");
        this.interactor = interactor;
    }

    @Override
    protected void bindIntents() {
        FingerprintSetupPresenter presenter = this;
        Observable flatMap = intent(FingerprintSetupView::authenticationResults).map(it -> applyFingerprintSetting(presenter, it));
        Intrinsics.checkNotNullExpressionValue(flatMap, "intent(FingerprintSetupV\u2026.fingerPrintSetting(it) }");
        // switchOnNext unsubscribes from the previous setting stream when a new result arrives, so
        // states from an older request never reach render after a newer one starts.
        subscribeViewState(Observable.switchOnNext(flatMap), FingerprintSetupView::render);
    }

    private static final ObservableSource applyFingerprintSetting(FingerprintSetupPresenter presenter, Boolean it) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        Intrinsics.checkNotNullParameter(it, "it");
        return presenter.interactor.setSetting(it);
    }
}
