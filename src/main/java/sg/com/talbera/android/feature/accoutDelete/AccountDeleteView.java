/*
 * Contract for the delete-account screen: it emits delete requests as strings and shows each
 * Outcome it receives.
 */
package sg.com.talbera.android.feature.accoutDelete;

import com.hannesdorfmann.mosby3.mvp.MvpView;

import io.reactivex.Observable;

import app.model.Outcome;

public interface AccountDeleteView extends MvpView {
    void showResult(Outcome outcome);

    Observable<String> deleteClicks();
}
