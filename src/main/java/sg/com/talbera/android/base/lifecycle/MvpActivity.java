package sg.com.talbera.android.base.lifecycle;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.hannesdorfmann.mosby3.MviDelegateCallback;
import com.hannesdorfmann.mosby3.ActivityMviDelegate;
import com.hannesdorfmann.mosby3.ActivityMviDelegateImpl;
import com.hannesdorfmann.mosby3.mvi.MviPresenter;
import com.hannesdorfmann.mosby3.mvp.MvpView;

/**
 * Every lifecycle callback calls super first and then forwards to the delegate. Subclasses
 * overriding these should keep that order.
 */
public abstract class MvpActivity<V extends MvpView, P extends MviPresenter<V, ?>> extends AppCompatActivity implements MvpView, MviDelegateCallback<V, P> {

    protected ActivityMviDelegate<V, P> presenterDelegate;

    public void n1(boolean z) {
    }

    /**
     * The cast is unchecked, so a subclass not implementing V fails only where the result is used.
     */
    public V U1() {
        return (V) this;
    }

    /**
     * Creating the delegate lazily gives every callback the same instance, whichever runs first.
     * Assigning presenterDelegate before the first callback replaces the default.
     */
    protected ActivityMviDelegate<V, P> getDelegate() {
        if (this.presenterDelegate == null) {
            this.presenterDelegate = new ActivityMviDelegateImpl<>(this, this);
        }
        return this.presenterDelegate;
    }

    public void onContentChanged() {
        super.onContentChanged();
        getDelegate().onContentChanged();
    }

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getDelegate().g(bundle);
    }

    public final Object onRetainCustomNonConfigurationInstance() {
        // Whatever the delegate returns here is retained across configuration changes.
        return getDelegate().h();
    }

    protected void onRestart() {
        super.onRestart();
        getDelegate().j();
    }

    protected void onDestroy() {
        super.onDestroy();
        getDelegate().e();
    }

    protected void onPause() {
        super.onPause();
        getDelegate().f();
    }

    protected void onPostCreate(Bundle bundle) {
        super.onPostCreate(bundle);
        getDelegate().i(bundle);
    }

    protected void onResume() {
        super.onResume();
        getDelegate().c();
    }

    protected void onStop() {
        super.onStop();
        getDelegate().a();
    }

    protected void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        getDelegate().d(bundle);
    }

    protected void onStart() {
        super.onStart();
        getDelegate().b();
    }
}
