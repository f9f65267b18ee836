/*
 * Hosts the app's five bottom-navigation tabs and reacts to remote app config. Three
 * PublishSubjects feed the MainPresenter's intents, and onStart fires each so the presenter
 * re-runs its three interactor calls. The resulting PurchaseState values come back through
 * renderViewState to toggle the guest-only notification item, the loading overlay and the splash
 * banner. onCreate builds the tabs, reads master data once from the Firebase database and routes
 * any deep-link extras, while onStart builds the update dialogs that the master-data callback
 * later shows. EventBus Filler events trigger a fresh guest check while the activity is
 * registered.
 */
package sg.com.talbera.android.feature.main;

import sg.com.talbera.android.ViewIds;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.Lazy;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.state.PurchaseState;

import sg.com.talbera.android.R;
import sg.com.talbera.android.apple.AppConfig;
import sg.com.talbera.android.apple.FormHelper;
import sg.com.talbera.android.model2.Filler;
import sg.com.talbera.android.account.AccountFragment;
import sg.com.talbera.android.base.BaseActivity;
import sg.com.talbera.android.home.HomeFragment;
import sg.com.talbera.android.more.MoreFragment;
import sg.com.talbera.android.promotions.PromotionsFragment;
import sg.com.talbera.android.ui.store.StoreFragment;
import sg.com.talbera.android.splash.SplashBannerDialog;
import sg.com.talbera.android.feature.maintenance.MaintenanceActivity;
import sg.com.talbera.android.feature.notification.NotificationActivity;
import sg.com.talbera.android.feature.transactionHistory.TransactionHistoryActivity;
import sg.com.talbera.android.model.FirebaseMasterData;
import com.afollestad.materialdialogs.MaterialDialog;
import com.ncapdevi.fragnav.FragNavController;
import kotlin.LazyKt;
import org.koin.core.parameter.ParameterListKt;
import timber.log.Timber;

public final class MainActivity extends BaseActivity<PurchaseState, MainView, MainPresenter> implements MainView {

    /**
     * Shared entry point for starting this screen from any context.
     */
    public static final Launcher launcher = new Launcher();

    public static final class Launcher {

        private Launcher() {}

        public final void launch(Context context) {

            Intent intent = new Intent(context, MainActivity.class);
            // NEW_TASK with CLEAR_TASK wipes the existing task, so this activity becomes the only
            // screen on the back stack; NEW_TASK also lets a non-activity context start it.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);

        }

        /**
         * Same start as launch, plus the type and redirectUrl extras that routeFromIntent and
         * showDeepLinkBanner read; for example, type "4" with a URL opens that URL once the tabs
         * are set up.
         */
        public final void launchWithRedirect(Context context, String type, String redirectUrl) {

            Intent intent = new Intent(context, MainActivity.class);
            intent.putExtra("type", type);
            intent.putExtra("redirectUrl", redirectUrl);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);

        }

    }

    // Presenter resolved lazily from the dependency container
    private final Lazy presenter = LazyKt.lazy(new PresenterProvider(this, "", null, ParameterListKt.emptyParameterDefinition()));
    /**
     * Each emission asks the presenter for the member state. A PublishSubject drops values sent
     * while nothing is subscribed, so onStart re-sends all three subjects.
     */
    private final PublishSubject<String> guestSubject = PublishSubject.create();
    /**
     * Each emission makes the presenter call the interactor's getNotifications.
     */
    private final PublishSubject<String> bannerSubject = PublishSubject.create();
    /**
     * Each emission makes the presenter call getResumeState; it is sent on every tab selection as
     * well as in onStart.
     */
    private final PublishSubject<String> notificationSubject = PublishSubject.create();

    /**
     * Tab indexes follow the order of root fragments added in onCreate: 0 Home, 1 Account, 2
     * Store, 3 More, 4 Promotions.
     */
    private final FragNavController fragmentNavigator = new FragNavController(getSupportFragmentManager(), ViewIds.container);
    /**
     * Starts true, so Account opens Home until an Active state says otherwise; only updateOverlay
     * changes it.
     */
    private boolean isGuest = true;

    // Navigator helpers are Kotlin default-argument bridges: (navigator, index, arg, mask, marker)
    private final BottomNavigationView.OnNavigationItemSelectedListener navigationListener = item -> {
        // Refreshes resume state on every selection, including the programmatic ones in onCreate,
        // onBackPressed and routeFromIntent.
        notificationSubject.onNext("");
        switch (item.getItemId()) {
            case ViewIds.navHome:
                fragmentNavigator.switchTab(0);
                return true;
            case ViewIds.navAccount:
                // Guests are kept on the Home tab instead of Account, but returning true still
                // marks the Account item as selected.
                if (isGuest) {
                    fragmentNavigator.switchTab(0);
                } else {
                    fragmentNavigator.switchTab(1);
                }
                return true;
            case ViewIds.navStores:
                fragmentNavigator.switchTab(2);
                return true;
            case ViewIds.navMore:
                fragmentNavigator.switchTab(3);
                return true;
            case ViewIds.navPromos:
                fragmentNavigator.switchTab(4);
                return true;
            default:
                // Returning false leaves the tapped item unselected.
                return false;
        }
    };

    /**
     * Both dialogs are rebuilt in each onStart and shown by handleMasterData; they are null until
     * onStart has run.
     */
    private MaterialDialog updateDialog;
    private MaterialDialog forceDialog;

    /**
     * The first call creates the presenter through PresenterProvider, and later calls return the
     * same instance.
     */
    private MainPresenter lazyPresenter() {
        return (MainPresenter) presenter.getValue();
    }

    @Override
    public MainPresenter createPresenter() {
        return lazyPresenter();
    }

    @Override
    public Observable<String> checkIfGuest() {
        return guestSubject;
    }

    @Override
    public Observable<String> getBanner() {
        return bannerSubject;
    }

    @Override
    public Observable<String> fetchNotificationFlag() {
        return notificationSubject;
    }

    @Override
    public void renderViewState(PurchaseState state) {
        // Each PurchaseState subtype drives one part of the screen; any other subtype is ignored.
        if (state instanceof PurchaseState.Active) {
            updateOverlay((PurchaseState.Active) state);
        } else if (state instanceof PurchaseState.Paused) {
            updateLoadingState((PurchaseState.Paused) state);
        } else if (state instanceof PurchaseState.Loaded) {
            showDeepLinkBanner((PurchaseState.Loaded) state);
        }
    }

    @Override
    public void onConnected() {

    }

    @Override
    public String getSecondaryKey() {
        // Resolves to "MainActivity".
        return MainActivity.class.getSimpleName();
    }

    @Override
    public String getPrimaryKey() {
        return "";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Four request codes share one handling: on RESULT_OK, show the "message" extra as an info
        // snackbar, using empty text if the extra is missing. A missing intent or extras bundle
        // shows nothing, and other results are ignored.
        if (requestCode == 4 && resultCode == Activity.RESULT_OK) {
            Bundle bundle = data != null ? data.getExtras() : null;
            if (bundle == null) return;
            showInfoSnackbar(bundle.getString("message", ""));
        } else if (requestCode == 5 && resultCode == Activity.RESULT_OK) {
            Bundle bundle = data != null ? data.getExtras() : null;
            if (bundle == null) return;
            showInfoSnackbar(bundle.getString("message", ""));
        } else if (requestCode == 6 && resultCode == Activity.RESULT_OK) {
            Bundle bundle = data != null ? data.getExtras() : null;
            if (bundle == null) return;
            showInfoSnackbar(bundle.getString("message", ""));
        } else if (requestCode == 17 && resultCode == Activity.RESULT_OK) {
            Bundle bundle = data != null ? data.getExtras() : null;
            if (bundle == null) return;
            showInfoSnackbar(bundle.getString("message", ""));
        }
    }


    @Override
    public void onBackPressed() {
        BottomNavigationView bottomNavigation = (BottomNavigationView) findViewById(ViewIds.bottom_navigation);
        // Back only leaves the activity from Home; from any other tab it first returns to Home.
        if (bottomNavigation.getSelectedItemId() == ViewIds.navHome) {
            super.onBackPressed();
        } else {
            bottomNavigation.getMenu().findItem(ViewIds.navHome).setChecked(true);
            // Selecting the item also runs navigationListener, which switches to tab 0 and
            // refreshes resume state; the explicit switchTab then repeats the same switch.
            bottomNavigation.setSelectedItemId(ViewIds.navHome);
            fragmentNavigator.switchTab(0);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        ArrayList fragList = new ArrayList<>();
        fragList.add(new HomeFragment());
        fragList.add(new AccountFragment());
        fragList.add(new StoreFragment());
        fragList.add(new MoreFragment());
        fragList.add(new PromotionsFragment());

        // Root fragments must be set before initialize, which starts on tab 0 or restores the
        // stack saved in onSaveInstanceState.
        fragmentNavigator.setRootFragments(fragList);
        fragmentNavigator.initialize(0, savedInstanceState);

        BottomNavigationView bottomNavigation = (BottomNavigationView) findViewById(ViewIds.bottom_navigation);
        bottomNavigation.setOnNavigationItemSelectedListener(navigationListener);
        // Runs navigationListener once, so Home is shown and a resume-state request is emitted.
        bottomNavigation.setSelectedItemId(ViewIds.navHome);
        // A null tint list leaves the menu icons in their own colours.
        bottomNavigation.setItemIconTintList(null);

        // The read completes asynchronously, and its handler uses the dialogs built in onStart.
        fetchMasterData();
        // Routing runs after initialize so switchTab acts on a ready navigator.
        routeFromIntent();
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onStart.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public final void onEvent(Filler e) {
        handleFillerEvent();
    }

    // A tab found no signed-in session: check again whether the member is a guest.
    private void handleFillerEvent() {
        guestSubject.onNext("");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        fragmentNavigator.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // EventBus throws if the same subscriber registers twice, and onStart runs again after
        // every onStop without an onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Re-request guest status, banner data and resume state each time the screen becomes
        // visible.
        guestSubject.onNext("");
        bannerSubject.onNext("");
        notificationSubject.onNext("");

        setupUpdateDialogs();
    }

    // Dialog helpers are Kotlin default-argument bridges taking a mask and a marker as the last two arguments
    private void setupUpdateDialogs() {
        // Messages and the store URL come from AppConfig fields that handleMasterData fills: first
        // is the URL, second the update message, third the force-update message.
        AppConfig config = AppConfig.INSTANCE;

        // Force-update dialog: it cannot be cancelled, and its only button opens AppConfig's URL
        // and closes this activity.
        MaterialDialog force = new MaterialDialog(this, MaterialDialog.Companion.getDEFAULT_BEHAVIOR());
        force.message(null, config.getThird(), null);
        Function1 onUpdateNow = dialog -> {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // The URL is read when the button is pressed, so a value set later by handleMasterData
            // is the one used.
            intent.setData(Uri.parse(AppConfig.INSTANCE.getFirst()));
            startActivity(intent);
            finish();
            return Unit.INSTANCE;
        };
        force.positiveButton(R.string.dialog_btn_update_now, null, onUpdateNow);
        force.cancelable(false);
        forceDialog = force;

        // Optional-update dialog: the same update action, plus a cancel button that only dismisses
        // it.
        MaterialDialog update = new MaterialDialog(this, MaterialDialog.Companion.getDEFAULT_BEHAVIOR());
        update.message(null, config.getSecond(), null);
        Function1 onUpdate = dialog -> {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(AppConfig.INSTANCE.getFirst()));
            startActivity(intent);
            finish();
            return Unit.INSTANCE;
        };
        update.positiveButton(R.string.dialog_btn_update, null, onUpdate);
        update.negativeButton(R.string.dialog_btn_cancel, null, DismissDialog.INSTANCE);
        update.cancelable(false);
        updateDialog = update;


        ((RelativeLayout) findViewById(ViewIds.rl_notificationItem)).setOnClickListener(view ->
            NotificationActivity.launcher.launch(this)
        );

    }

    // Functions to handle firebase db
    private void fetchMasterData() {
        // Single read of the master_data_v3 node; no listener remains after the first result or
        // cancellation.
        DatabaseReference masterDb = FirebaseDatabase.getInstance().getReference("master_data_v3");
        masterDb.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onCancelled(DatabaseError error) {
                Timber.d("ERROR DB" + error.getMessage());
            }

            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Maps the snapshot onto FirebaseMasterData; a missing node gives null, which is
                // only logged.
                FirebaseMasterData data = dataSnapshot.getValue(FirebaseMasterData.class);
                if (data != null) {

                    // The read may finish after the activity is gone, so a destroyed activity
                    // skips the dialogs and the maintenance screen.
                    if (!isDestroyed()) {
                        applyMasterData(MainActivity.this, data);
                    }

                } else {
                    Timber.d("Firebase db is null");
                }
            }
        });
    }

    /**
     * Forwards to the private handleMasterData.
     */
    public static final void applyMasterData(MainActivity activity, FirebaseMasterData masterData) {
        activity.handleMasterData(masterData);
    }

    /**
     * Copies the remote strings into AppConfig, using "" for each missing one, then picks at most
     * one outcome: the maintenance screen first, else the force-update dialog, else the optional
     * update dialog, else nothing.
     */
    private void handleMasterData(FirebaseMasterData masterData) {
        AppConfig config = AppConfig.INSTANCE;

        String maintenanceTitle = masterData != null ? masterData.getAndroid_maintenance_title() : null;
        config.setFourth(maintenanceTitle != null ? maintenanceTitle : "");
        String maintenanceMessage = masterData != null ? masterData.getAndroid_maintenance_message() : null;
        config.setFifth(maintenanceMessage != null ? maintenanceMessage : "");
        String updateMessage = masterData != null ? masterData.getAndroid_update_message() : null;
        config.setSecond(updateMessage != null ? updateMessage : "");
        String url = masterData != null ? masterData.getAndroid_url() : null;
        config.setFirst(url != null ? url : "");
        String forceUpdateMessage = masterData != null ? masterData.getAndroid_force_update_message() : null;
        config.setThird(forceUpdateMessage != null ? forceUpdateMessage : "");

        boolean isMaintenance = masterData != null && masterData.getAndroid_maintenance();
        String forceUpdateVersion = masterData != null ? masterData.getAndroid_force_update_version() : null;
        // A missing version falls back to "0.0.0" before it is passed to
        // FormHelper.isUpdateRequired.
        if (forceUpdateVersion == null) forceUpdateVersion = "0.0.0";
        String currentVersion = masterData != null ? masterData.getAndroid_current_version() : null;
        if (currentVersion == null) currentVersion = "0.0.0";

        FormHelper helper = FormHelper.INSTANCE;
        boolean isForceUpdate = helper.isUpdateRequired(forceUpdateVersion);
        boolean isUpdate = helper.isUpdateRequired(currentVersion);

        // Maintenance wins: with maintenance on and both update checks true, only
        // MaintenanceActivity starts and this activity finishes.
        if (isMaintenance) {
            startActivity(new Intent(this, MaintenanceActivity.class));
            finish();
        } else if (isForceUpdate) {
            // Each branch dismisses the other dialog first so only one update prompt is visible,
            // and reapplies the message because AppConfig was refilled after the dialog was built.
            updateDialog.dismiss();
            forceDialog.message(null, config.getThird(), null);
            forceDialog.show();
        } else if (isUpdate) {
            forceDialog.dismiss();
            updateDialog.message(null, config.getSecond(), null);
            updateDialog.show();
        }
    }

    private void updateOverlay(PurchaseState.Active state) {
        // A true getActive is treated as guest: the notification item is hidden, and Account taps
        // go to Home.
        isGuest = state.getActive();
        ((RelativeLayout) findViewById(ViewIds.rl_notificationItem))
                .setVisibility(isGuest ? View.GONE : View.VISIBLE);
    }

    private void updateLoadingState(PurchaseState.Paused state) {
        // While paused, show the image, the overlay and the Lottie animation, starting the
        // animation only if it isn't already running. Otherwise hide the overlay and the
        // animation, while iv_loading stays visible.
        if (state.getPaused()) {
            ((ImageView) findViewById(ViewIds.iv_loading)).setVisibility(View.VISIBLE);
            ((ImageView) findViewById(ViewIds.iv_loading_overlay)).setVisibility(View.VISIBLE);
            LottieAnimationView loadingAnimation = (LottieAnimationView) findViewById(ViewIds.iv_loading_new);
            loadingAnimation.setVisibility(View.VISIBLE);
            if (!loadingAnimation.isAnimating()) loadingAnimation.playAnimation();
        } else {
            ((ImageView) findViewById(ViewIds.iv_loading)).setVisibility(View.VISIBLE);
            ((ImageView) findViewById(ViewIds.iv_loading_overlay)).setVisibility(View.GONE);
            ((LottieAnimationView) findViewById(ViewIds.iv_loading_new)).setVisibility(View.GONE);
        }
    }

    /**
     * Reads the extras set by Launcher.launchWithRedirect and acts once the tabs are set up. A
     * missing or unknown type does nothing, and any exception is printed instead of ending
     * onCreate.
     */
    private void routeFromIntent() {
        try {
            Intent intent = getIntent();
            String type = intent != null ? intent.getStringExtra("type") : null;
            String redirectUrl = intent != null ? intent.getStringExtra("redirectUrl") : null;
            if (type != null) {
                switch (type) {
                    case "1":
                        fragmentNavigator.switchTab(0);
                        break;
                    case "2":
                        // Trace: tab 2 is shown, then selecting navPromos runs navigationListener,
                        // which switches to tab 4, so the screen ends on Promotions.
                        fragmentNavigator.switchTab(2);
                        ((BottomNavigationView) findViewById(ViewIds.bottom_navigation))
                                .setSelectedItemId(ViewIds.navPromos);
                        break;
                    case "3":
                        // Opens the history screen on top of the tabs.
                        TransactionHistoryActivity.Launcher.start(this);
                        break;
                    case "4":
                        // Type "4" needs a redirectUrl; without one nothing happens.
                        if (redirectUrl != null) {
                            FormHelper.INSTANCE.openUrl(this, redirectUrl);
                        }
                        break;
                    default:
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showDeepLinkBanner(PurchaseState.Loaded state) {

        // Runs for each Loaded state. The banner dialog appears only when there is no type extra
        // or the type is "1"; for example, type "3" suppresses it.
        Intent intent = getIntent();
        String type = intent != null ? intent.getStringExtra("type") : null;
        boolean hasDeepLink = type != null && !type.equals("1");
        Timber.tag("DeepLink").d("Has Deep Link -> " + hasDeepLink);
        if (!hasDeepLink) {
            SplashBannerDialog.factory.newInstance(state.getItems()).show(getSupportFragmentManager(), "DIALOG BANNER");
        }

    }



}
