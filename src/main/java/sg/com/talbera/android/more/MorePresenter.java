/*
 * MVI presenter for the More screen: it turns the view's two intent streams into SettingsState
 * values from the account use case and pushes each state to MoreView.render.
 */
package sg.com.talbera.android.more;

import com.hannesdorfmann.mosby3.mvi.MviBasePresenter;

import io.reactivex.Observable;

import app.state.SettingsState;
import app.usecase.AccountUseCase;

public final class MorePresenter extends MviBasePresenter<MoreView, SettingsState> {
   private final AccountUseCase interactor;

   public MorePresenter(AccountUseCase interactor) {
      super();
      this.interactor = interactor;
   }

   @Override
   protected void bindIntents() {
      Observable settings = this.intent(MoreView::loginIntent).flatMap(it -> this.interactor.getAccount());
      // Login maps to getAccount and refresh to deleteAccount; the merged states arrive in the
      // order they are produced.
      this.subscribeViewState(Observable.mergeArray(settings, this.intent(MoreView::refreshIntent).flatMap(it -> this.interactor.deleteAccount())), MoreView::render);
   }
}
