/*
 * Shows the maintenance screen and re-reads remote master data to decide whether the user can
 * leave it. onCreate builds a connectivity detector and a top "no network" bar, then fills the
 * texts from values already stored in AppConfig. Each resume binds the detector, shows the bar if
 * offline and reads master data once. A restored connection or a Retry tap repeats that read.
 * bindMasterData stores the new strings, then either refreshes the texts or starts the splash
 * screen.
 */
package sg.com.talbera.android.feature.maintenance;

import sg.com.talbera.android.ViewIds;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.andrognito.flashbar.Flashbar;
import com.andrognito.flashbar.anim.FlashAnim;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.novoda.merlin.Merlin;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import sg.com.talbera.android.R;
import sg.com.talbera.android.apple.AppConfig;
import sg.com.talbera.android.apple.SessionManager;
import sg.com.talbera.android.feature.splash.SplashActivity;
import sg.com.talbera.android.model.FirebaseMasterData;

import timber.log.Timber;

public final class MaintenanceActivity extends AppCompatActivity {

  /**
   * Bound in onResume and unbound in onPause, so its connect callback is only expected while the
   * activity is in the foreground.
   */
  private Merlin connectionDetector;
  /**
   * Built once in onCreate and reused; showNoNetworkBar checks isShown so that repeated resumes do
   * not show it twice.
   */
  private Flashbar connectionFlashBar;


  @Override
  protected void onCreate(Bundle savedInstanceState) {

    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_maintenance);

    connectionDetector = new Merlin.Builder()
        .withConnectableCallbacks()
        .withDisconnectableCallbacks()
        .build(this);

    // When connectivity returns, the master data is read again and the offline bar is hidden.
    connectionDetector.registerConnectable(() -> onConnectionRestored(MaintenanceActivity.this));

    // bar shown at the top while no network is detected
    Flashbar.Builder builder = new Flashbar.Builder(this);
    // TimeUnit.SECONDS.toMillis(10) gives 10000 ms, so the bar hides itself after ten seconds even
    // if the network is still down.
    builder.gravity(Flashbar.Gravity.TOP)
        .title(" ")
        .duration(TimeUnit.SECONDS.toMillis(10));

    Typeface tfMedium = Typeface.createFromAsset(getAssets(), "fonts/Arimo-Regular.ttf");
    builder.titleTypeface(tfMedium)
        .titleSizeInSp(15)
        .message(getString(R.string.no_network_detected));
    Typeface tfBold = Typeface.createFromAsset(getAssets(), "fonts/Arimo-Regular.ttf");
    builder.messageTypeface(tfBold)
        .messageSizeInSp(14)
        .backgroundColorRes(R.color.red_translucent_01)
        .castShadow(true, 5);
    builder.enterAnimation(FlashAnim.Companion.with(this).animateBar()
        .duration(250)
        .alpha()
        .overshoot())
        .exitAnimation(FlashAnim.Companion.with(this).animateBar()
            .duration(100)
            .accelerateDecelerate());
    connectionFlashBar = builder.build();

    // initViews reads the texts cached in AppConfig, so the last stored title and message appear
    // before any fetch completes.
    initViews();
  }

  private static void onConnectionRestored(MaintenanceActivity activity) {
    activity.fetchMasterData();
    activity.connectionFlashBar.dismiss();
  }

  @Override
  protected void onPause() {
    // Unbinding before super.onPause stops connection callbacks while the screen is paused;
    // onResume binds again.
    connectionDetector.unbind();
    super.onPause();
  }

  @Override
  protected void onResume() {

    super.onResume();
    connectionDetector.bind();

    // The fetch below still runs when offline; only the bar depends on this check.
    if (! SessionManager.Companion.isConnected(this)) {

      showNoNetworkBar();
    }
    fetchMasterData();
  }

  /**
   * addListenerForSingleValueEvent delivers one result and then drops the listener. Each call adds
   * a new one-shot listener, so repeated Retry taps or reconnects can each start a read.
   */
  private void fetchMasterData() {

    DatabaseReference masterDataReference = FirebaseDatabase.getInstance().getReference("master_data_v3");

    masterDataReference.addListenerForSingleValueEvent(new ValueEventListener() {

      @Override
      public void onDataChange(DataSnapshot dataSnapshot) {

        FirebaseMasterData firebaseMasterData = dataSnapshot.getValue(FirebaseMasterData.class);

        if (firebaseMasterData != null) {

          // The result can arrive after the activity is destroyed; skipping then keeps it from
          // touching views or starting the splash screen.
          if (! isDestroyed()) {

            bindMasterData(firebaseMasterData);
          }
        } else {

          Timber.d("Firebase db is null");
        }
      }

      @Override
      public void onCancelled(DatabaseError databaseError) {
        // Failures are only logged; the screen stays as it is until a Retry tap or a reconnect.
        Timber.d("ERROR DB" + databaseError.getMessage());
      }
    });
  }

  /** Stores the Firebase master data, then shows the maintenance texts or moves on to the splash screen. */
  private void bindMasterData(FirebaseMasterData firebaseMasterData) {

    AppConfig config = AppConfig.INSTANCE;
    // Objects.toString turns a missing value into "" rather than null, so for example a null
    // maintenance title is stored as setFourth("") and later readers get empty text.
    config.setFourth(Objects.toString(firebaseMasterData != null ? firebaseMasterData.getAndroid_maintenance_title() : null, ""));
    config.setFifth(
        Objects.toString(firebaseMasterData != null ? firebaseMasterData.getAndroid_maintenance_message() : null, ""));
    config.setSecond(Objects.toString(firebaseMasterData != null ? firebaseMasterData.getAndroid_update_message() : null, ""));
    config.setFirst(Objects.toString(firebaseMasterData != null ? firebaseMasterData.getAndroid_url() : null, ""));
    config.setThird(Objects.toString(firebaseMasterData != null ? firebaseMasterData.getAndroid_force_update_message() : null, ""));

    // Only a true maintenance flag keeps the user here; false sends them on to the splash screen.
    boolean isMaintenance = firebaseMasterData != null && firebaseMasterData.getAndroid_maintenance();

    if (isMaintenance) {
      // still under maintenance: show the latest texts
      ((TextView) findViewById(ViewIds.tvMaintenanceTitle)).setText(config.getFourth());
      ((TextView) findViewById(ViewIds.tvMaintenanceMessage)).setText(config.getFifth());
    } else {
      // skip to splash screen
      SplashActivity.Companion.start(this);
    }
  }

  private void initViews() {

    final MaintenanceActivity activity = this;

    AppConfig config = AppConfig.INSTANCE;
    ((TextView) findViewById(ViewIds.tvMaintenanceTitle)).setText(config.getFourth());
    ((TextView) findViewById(ViewIds.tvMaintenanceMessage)).setText(config.getFifth());
    ((Button) findViewById(ViewIds.btnRetry)).setOnClickListener(view -> onRetryClick(activity, view));
  }

  /**
   * The clicked view is ignored; Retry repeats the same one-shot read as a reconnect.
   */
  private static void onRetryClick(MaintenanceActivity activity, View view) {
    activity.fetchMasterData();
  }

  private void showNoNetworkBar() {

    if (! connectionFlashBar.isShown()) {
      connectionFlashBar.show();
    }
  }
}
