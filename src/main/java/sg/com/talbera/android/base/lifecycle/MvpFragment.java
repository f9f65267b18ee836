/*
 * Fragment base that forwards lifecycle callbacks to a Mosby FragmentMviDelegate, which is created
 * on first access through getDelegate. The fragment serves as both the MVI view and the delegate
 * callback. Every override calls super before the delegate, so the delegate sees each event after
 * the framework has handled it. Subclasses such as SnackbarFragment must call super in their own
 * overrides to keep this forwarding.
 */
package sg.com.talbera.android.base.lifecycle;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.hannesdorfmann.mosby3.MviDelegateCallback;
import com.hannesdorfmann.mosby3.FragmentMviDelegate;
import com.hannesdorfmann.mosby3.FragmentMviDelegateImpl;
import com.hannesdorfmann.mosby3.mvi.MviPresenter;
import com.hannesdorfmann.mosby3.mvp.MvpView;

public abstract class MvpFragment<V extends MvpView, P extends MviPresenter<V, ?>> extends Fragment implements MvpView, MviDelegateCallback<V, P> {
    protected FragmentMviDelegate<V, P> presenterDelegate;

    /**
     * Left empty, so the restoring state reported by the delegate is discarded.
     */
    public void setRestoringViewState(boolean z) {
    }

    public V getMvpView() {
        // Unchecked cast; a subclass that does not implement V fails with a ClassCastException
        // where the cast result is used.
        return (V) this;
    }

    public FragmentMviDelegate<V, P> getDelegate() {
        if (this.presenterDelegate == null) {
            // Created on first access from any lifecycle method, with the fragment passed in both
            // roles.
            this.presenterDelegate = new FragmentMviDelegateImpl<>(this, this);
        }
        return this.presenterDelegate;
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getDelegate().onCreate(bundle);
    }

    public void onDestroyView() {
        super.onDestroyView();
        getDelegate().onDestroyView();
    }

    public void onDestroy() {
        super.onDestroy();
        getDelegate().onDestroy();
    }

    public void onPause() {
        super.onPause();
        getDelegate().onPause();
    }

    public void onResume() {
        super.onResume();
        getDelegate().onResume();
    }

    public void onStop() {
        super.onStop();
        getDelegate().onStop();
    }

    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        getDelegate().onSaveInstanceState(bundle);
    }

    public void onStart() {
        super.onStart();
        getDelegate().onStart();
    }

    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // Forwards the older activity-created event so the delegate can finish its setup once the
        // host exists.
        getDelegate().onActivityCreated(bundle);
    }

    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        getDelegate().onConfigurationChanged(configuration);
    }

    /**
     * Reports child fragments attached to this one to the delegate.
     */
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        getDelegate().onAttachFragment(fragment);
    }

    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        getDelegate().onViewCreated(view, bundle);
    }

    public void onDetach() {
        super.onDetach();
        getDelegate().onDetach();
    }

    /**
     * Each onAttach overload forwards separately to the matching delegate overload.
     */
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        getDelegate().onAttach(activity);
    }

    public void onAttach(Context context) {
        super.onAttach(context);
        getDelegate().onAttach(context);
    }
}
