package sg.com.talbera.android.more;

import g.g.a.g.c;

import i.b.e_2;

import app.state.SettingsState;
import app.usecase.AccountUseCase;

public final class MorePresenter extends c<MoreView, SettingsState> {
   /**
    * This supplies both the settings and the account status rendered by MoreFragment.
    */
   private final AccountUseCase interactor;

   public MorePresenter(AccountUseCase interactor) {
      super();
      this.interactor = interactor;
   }

   @Override
   protected void e() {
      // Settings follow loginIntent and account status follows refreshIntent; both reach
      // MoreView.render.
      e_2 settings = this.g(MoreView::loginIntent).n(it -> this.interactor.getSettings());
      this.i(e_2.x(settings, this.g(MoreView::refreshIntent).n(it -> this.interactor.getAccountStatus())), MoreView::render);
   }
}
