package sg.com.talbera.android.more;

import g.g.a.h.b;

import i.b.e_2;

import app.state.SettingsState;

public interface MoreView extends b {
   e_2<String> loginIntent();

   e_2<String> refreshIntent();

   /**
    * Receives Configured and Toggle states; MoreFragment ignores others.
    */
   void render(SettingsState viewState);
}
