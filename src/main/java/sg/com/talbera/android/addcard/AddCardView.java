/*
 * Declares the add-card intent, a string stream, and the render callback for AddCardState.
 */
package sg.com.talbera.android.addcard;

import com.hannesdorfmann.mosby3.mvp.MvpView;

import io.reactivex.Observable;

import app.state.AddCardState;

public interface AddCardView extends MvpView {
    Observable<String> addMemberCardIntent();

    void render(AddCardState viewState);
}
