/*
 * Builds the More screen of links, account actions and social icons, driven by MorePresenter
 * through Mosby MVI. The presenter is resolved lazily via Initializer and observes the two
 * PublishSubjects this class exposes as intents. onStart posts a Filler event when no session
 * exists and otherwise pushes a login intent; bindViews then pushes a refresh intent and sets the
 * click listeners. render stores three link values from a Configured state and shows or hides the
 * delete-account row for a Toggle state. The link listeners read those stored values when tapped.
 */
package sg.com.talbera.android.more;

import sg.com.talbera.android.ViewIds;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import io.reactivex.subjects.PublishSubject;

import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;

import app.state.SettingsState;

import sg.com.talbera.android.R;
import sg.com.talbera.android.apple.FormHelper;
import sg.com.talbera.android.apple.SessionManager;
import sg.com.talbera.android.base.SnackbarFragment;
import sg.com.talbera.android.feature.accoutDelete.AccountDeleteActivity;
import sg.com.talbera.android.feature.contactUs.ContactUsActivity;
import sg.com.talbera.android.feature.faq.FaqActivity;
import sg.com.talbera.android.feature.newsletter.NewsletterActivity;
import sg.com.talbera.android.feature.tutorial.TutorialMoreActivity;
import sg.com.talbera.android.model2.Filler;
import io.reactivex.Observable;
import kotlin.Lazy;
import kotlin.LazyKt;
import org.koin.core.parameter.ParameterListKt;

public final class MoreFragment extends SnackbarFragment<SettingsState, MoreView, MorePresenter> implements MoreView {

    /**
     * Resolved the first time createPresenter reads it, with an empty tag, a null scope value and
     * an empty parameter definition.
     */
    private final Lazy presenterLazy$delegate = LazyKt.lazy(new Initializer(this, "", null, ParameterListKt.emptyParameterDefinition()));

    /**
     * A PublishSubject replays nothing, so each onNext reaches only the observers subscribed at
     * that moment.
     */
    private final PublishSubject<String> loginRelay = PublishSubject.create();

    private final PublishSubject<String> refreshRelay = PublishSubject.create();

    /**
     * All three start empty, so the link rows ignore taps until a Configured state has been
     * rendered.
     */
    private String primaryContact = "";

    private String phoneNumber = "";
    
    private String secondaryContact = "";

    private final MorePresenter getLazyPresenter() {
        return (MorePresenter)this.presenterLazy$delegate.getValue();
    }

    @Override
    public String getCacheKey() {
        return "";
    }

    @Override
    public String getCacheValue() {
        String simpleName = MoreFragment.class.getSimpleName();
        return simpleName;
    }

    @Override
    public MorePresenter createPresenter() {
        return this.getLazyPresenter();
    }

    @Override
    public Observable<String> loginIntent() {
        return this.loginRelay;
    }

    @Override
    public Observable<String> refreshIntent() {
        return this.refreshRelay;
    }

    /**
     * onStart calls this when SessionManager reports a session; each call emits one login intent,
     * which the presenter turns into an account fetch.
     */
    public void onLoggedIn() {
        this.loginRelay.onNext("");
    }

    /**
     * phoneNumber gets the terms-of-use value and secondaryContact the privacy-policy value; a
     * later render of another Configured state overwrites all three.
     */
    private final void updateContacts(SettingsState.Configured state) {
        this.primaryContact = state.getSettings().getAboutUs();
        this.phoneNumber = state.getSettings().getTermsOfUse();
        this.secondaryContact = state.getSettings().getPrivacyPolicy();
    }

    public final String getPrimaryContact() {
        return this.primaryContact;
    }

    public final String getSecondaryContact() {
        return this.secondaryContact;
    }

    public final String getPhoneNumber() {
        return this.phoneNumber;
    }

    @Override
    public void render(SettingsState viewState) {
        // A Configured state replaces the stored links, and a Toggle state shows or hides the
        // delete-account row by its enabled flag; any other state changes nothing. The Toggle
        // branch needs getView to be non-null.
        if (viewState instanceof SettingsState.Configured) {
            this.updateContacts((SettingsState.Configured)viewState);
        } else if (viewState instanceof SettingsState.Toggle) {
            if (((SettingsState.Toggle)viewState).getEnabled()) {
                this.getView().findViewById(ViewIds.deleteAccountText).setVisibility(View.VISIBLE);
            } else {
                this.getView().findViewById(ViewIds.deleteAccountText).setVisibility(View.GONE);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_more, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // While detached, getContext is null, so neither the Filler event nor the login intent is
        // sent, yet bindViews still runs.
        Context context = getContext();
        if (context != null) {
            if (!SessionManager.Companion.isLoggedIn(context)) {
                EventBus.getDefault().post(new Filler());
            } else {
                onLoggedIn();
            }
        }

        // Runs on every start, so the refresh intent fires again and each listener is replaced
        // each time the fragment becomes visible.
        bindViews();
    }

    private void bindViews() {
        // The presenter maps this emission to deleteAccount on the use case, and the resulting
        // states come back through render.
        refreshRelay.onNext("");
        ((ImageView)this.getView().findViewById(ViewIds.headerIcon)).setVisibility(View.GONE);
        ((TextView)this.getView().findViewById(ViewIds.headerTitle)).setText(getString(R.string.title_more));

        ((TextView)this.getView().findViewById(ViewIds.versionText)).setText(String.format(getString(R.string.version_number), Arrays.copyOf(new Object[]{"3.0.5"}, 1)));

        TextView primaryContactView = (TextView)getView().findViewById(ViewIds.primaryContactText);
        primaryContactView.setOnClickListener(view -> {
            FragmentActivity activity = getActivity();
            // An empty value, as before any Configured render, makes the tap do nothing; otherwise
            // FormHelper opens the stored value.
            if (activity != null && getPrimaryContact().length() > 0) {
                FormHelper.INSTANCE.openUrl(activity, getPrimaryContact());
            }

        });

        TextView websiteView = (TextView)getView().findViewById(ViewIds.websiteText);
        // Opens a fixed store web address through an implicit ACTION_VIEW intent; the activity
        // check only skips taps while the fragment is detached.
        websiteView.setOnClickListener(view -> {
            if (getActivity() != null) {
                Intent faceBookIntent = new Intent(Intent.ACTION_VIEW);
                faceBookIntent.setData(Uri.parse("https://www.store.example/"));
                startActivity(faceBookIntent);
            }
        });
        TextView newsletterView = (TextView)getView().findViewById(ViewIds.newsletterText);
        // The newsletter, FAQ and contact rows each launch their own screen, and only while an
        // activity is attached.
        newsletterView.setOnClickListener(view -> {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                NewsletterActivity.Companion.launch(activity);
            }
        });

        TextView faqView = (TextView)getView().findViewById(ViewIds.faqText);
        faqView.setOnClickListener(view -> {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                FaqActivity.Companion.launch(activity);
            }
        });

        TextView contactView = (TextView)getView().findViewById(ViewIds.contactUsText);
        contactView.setOnClickListener(view -> {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                ContactUsActivity.Companion.launch(activity);
            }
        });

        TextView phoneNumberView = (TextView)getView().findViewById(ViewIds.phoneNumberText);
        phoneNumberView.setOnClickListener(view -> {
            FragmentActivity activity = getActivity();
            // Same empty-value guard as the primary row; this one opens the terms-of-use value
            // that updateContacts stored.
            if (activity != null && getPhoneNumber().length() > 0) {
                FormHelper.INSTANCE.openUrl(activity, getPhoneNumber());
            }
        });

        TextView tutorialView = (TextView)getView().findViewById(ViewIds.tutorialText);
        tutorialView.setOnClickListener(view -> {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                TutorialMoreActivity.Companion.start(activity);
            }
        });

        TextView secondaryContactView = (TextView)getView().findViewById(ViewIds.secondaryContactText);
        secondaryContactView.setOnClickListener(view -> {
            FragmentActivity activity = getActivity();
            if (activity != null && getSecondaryContact().length() > 0) {
                FormHelper.INSTANCE.openUrl(activity, getSecondaryContact());
            }
        });

        TextView accountDeleteView = (TextView)getView().findViewById(ViewIds.deleteAccountText);
        accountDeleteView.setOnClickListener(view -> {
            AccountDeleteActivity.Companion companion = AccountDeleteActivity.Companion;
            // requireContext throws IllegalStateException when the fragment has no context,
            // whereas the other rows skip the tap.
            Context context = requireContext();
            companion.launch(context);
        });

        ImageView facebookView = (ImageView)getView().findViewById(ViewIds.facebookIcon);
        facebookView.setOnClickListener(view -> {
            Intent i = new Intent(Intent.ACTION_VIEW);
            // The link is chosen at tap time, so installing or updating the app between taps can
            // change which link is used.
            i.setData(Uri.parse(getFacebookUrl()));
            startActivity(i);
        });

        ImageView instagramView = (ImageView)getView().findViewById(ViewIds.instagramIcon);
        instagramView.setOnClickListener(view -> openInstagram());


    }

    // Picks a link the installed Facebook app can open; falls back to the web page.
    private final String getFacebookUrl() {
        try {
            // A null context leads straight to the web address at the end.
            PackageManager packageManager = getContext() != null ? getContext().getPackageManager() : null;
            if (packageManager != null) {
                // Throws NameNotFoundException when the package is not installed; the empty catch
                // then lets control fall through to the web address.
                PackageInfo info = packageManager.getPackageInfo("com.facebook.katana", 0);
                // API 28 and later expose the full long version code; older releases only have the
                // int field.
                long versionCode = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? info.getLongVersionCode() : info.versionCode;
                // Versions at or above the fixed threshold get a facewebmodal link wrapping the
                // web page, and lower versions get a numeric page link.
                return (versionCode >= 3002850L) ? "fb://facewebmodal/f?href=https://www.facebook.com/examplestore/" : "fb://page/100000000000000";
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return "https://www.facebook.com/examplestore/";
    }

    private final void openInstagram() {
        Uri uri = Uri.parse("http://instagram.com/_u/examplestore");
        Intent likeIng = new Intent(Intent.ACTION_VIEW, uri);

        // Pinning the package makes startActivity throw ActivityNotFoundException when that app is
        // missing, which leads to the fallback below.
        likeIng.setPackage("com.instagram.android");

        try {
            startActivity(likeIng);
        } catch (ActivityNotFoundException e) {
            // The fallback intent names no package, so any app that handles the web link can open
            // it.
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://instagram.com/examplestore")));
        }
    }
}
