package sg.com.talbera.android.base.lifecycle;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.hannesdorfmann.mosby3.MviDelegateCallback;
import com.hannesdorfmann.mosby3.FragmentMviDelegate;
import com.hannesdorfmann.mosby3.mvi.MviPresenter;
import com.hannesdorfmann.mosby3.mvp.MvpView;

/**
 * This applies the same pattern as MvpActivity to fragment callbacks: super first, then the
 * delegate.
 */
public abstract class MvpFragment<V extends MvpView, P extends MviPresenter<V, ?>> extends Fragment implements MvpView, MviDelegateCallback<V, P> {
    protected MvpViewDelegate<V, P> presenterDelegate;

    public void n1(boolean z) {
    }

    public V U1() {
        return (V) this;
    }

    /**
     * This is created on first use, so onAttach, which runs before onCreate, already gets the
     * shared instance.
     */
    public FragmentMviDelegate<V, P> getDelegate() {
        if (this.presenterDelegate == null) {
            this.presenterDelegate = new MvpViewDelegate<>(this, this);
        }
        return this.presenterDelegate;
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getDelegate().g(bundle);
    }

    public void onDestroyView() {
        super.onDestroyView();
        // The view can be destroyed and recreated while the fragment lives, so this can run
        // several times before onDestroy.
        getDelegate().n();
    }

    public void onDestroy() {
        super.onDestroy();
        getDelegate().e();
    }

    public void onPause() {
        super.onPause();
        getDelegate().f();
    }

    public void onResume() {
        super.onResume();
        getDelegate().c();
    }

    public void onStop() {
        super.onStop();
        getDelegate().a();
    }

    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        getDelegate().d(bundle);
    }

    public void onStart() {
        super.onStart();
        getDelegate().b();
    }

    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        getDelegate().l(bundle);
    }

    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        getDelegate().onConfigurationChanged(configuration);
    }

    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        getDelegate().h(fragment);
    }

    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        getDelegate().j(view, bundle);
    }

    public void onDetach() {
        super.onDetach();
        getDelegate().i();
    }

    public void onAttach(Activity activity) {
        // androidx's onAttach(Context) calls this overload when the host is an activity. So for
        // one attach, k runs first, from within super.onAttach(context), and then m.
        super.onAttach(activity);
        getDelegate().k(activity);
    }

    public void onAttach(Context context) {
        super.onAttach(context);
        getDelegate().m(context);
    }
}
