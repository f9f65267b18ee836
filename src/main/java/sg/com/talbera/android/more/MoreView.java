/*
 * Contract between MoreFragment and MorePresenter: two String intent streams in, SettingsState out
 * through render.
 */
package sg.com.talbera.android.more;

import com.hannesdorfmann.mosby3.mvp.MvpView;

import io.reactivex.Observable;

import app.state.SettingsState;

public interface MoreView extends MvpView {
   Observable<String> loginIntent();

   Observable<String> refreshIntent();

   void render(SettingsState viewState);
}
