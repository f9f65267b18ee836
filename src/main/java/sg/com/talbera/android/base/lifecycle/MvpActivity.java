/*
 * Activity base that forwards each lifecycle callback to a Mosby ActivityMviDelegate, which is
 * created on first use. The activity acts as both the MVI view and the delegate callback. Each
 * override calls super before calling the delegate.
 */
package sg.com.talbera.android.base.lifecycle;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.hannesdorfmann.mosby3.MviDelegateCallback;
import com.hannesdorfmann.mosby3.ActivityMviDelegate;
import com.hannesdorfmann.mosby3.ActivityMviDelegateImpl;
import com.hannesdorfmann.mosby3.mvi.MviPresenter;
import com.hannesdorfmann.mosby3.mvp.MvpView;

public abstract class MvpActivity<V extends MvpView, P extends MviPresenter<V, ?>> extends AppCompatActivity implements MvpView, MviDelegateCallback<V, P> {

    protected ActivityMviDelegate<V, P> presenterDelegate;

    /**
     * Intentionally empty; the delegate's restoring flag is ignored here.
     */
    public void setRestoringViewState(boolean z) {
    }

    public V getMvpView() {
        // Unchecked cast; subclasses must implement V themselves.
        return (V) this;
    }

    protected ActivityMviDelegate<V, P> getMvpDelegate() {
        if (this.presenterDelegate == null) {
            // The same instance is passed as both the activity and the MviDelegateCallback.
            this.presenterDelegate = new ActivityMviDelegateImpl<>(this, this);
        }
        return this.presenterDelegate;
    }

    public void onContentChanged() {
        super.onContentChanged();
        getMvpDelegate().onContentChanged();
    }

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getMvpDelegate().onCreate(bundle);
    }

    public final Object onRetainCustomNonConfigurationInstance() {
        // Final, so the delegate alone decides what is retained across configuration changes.
        return getMvpDelegate().onRetainCustomNonConfigurationInstance();
    }

    protected void onRestart() {
        super.onRestart();
        getMvpDelegate().onRestart();
    }

    protected void onDestroy() {
        super.onDestroy();
        getMvpDelegate().onDestroy();
    }

    protected void onPause() {
        super.onPause();
        getMvpDelegate().onPause();
    }

    protected void onPostCreate(Bundle bundle) {
        super.onPostCreate(bundle);
        getMvpDelegate().onPostCreate(bundle);
    }

    protected void onResume() {
        super.onResume();
        getMvpDelegate().onResume();
    }

    protected void onStop() {
        super.onStop();
        getMvpDelegate().onStop();
    }

    protected void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        getMvpDelegate().onSaveInstanceState(bundle);
    }

    protected void onStart() {
        super.onStart();
        getMvpDelegate().onStart();
    }
}
