/*
 * Signs a web page in by scanning its QR code from Home. scannerFromHome loads master data, signs
 * in, grants the camera permission, opens MainActivity, waits for the card's points, takes the
 * upgrade screen Home starts, then taps connect and opens QrLoginActivity. Tests feed encoded
 * bitmaps straight into the scanner view's previewFrame. A JSON payload with a domain and key is
 * sent for approval; the plain URL code leaves the scanner open. On success the scanner finishes
 * and returnResult hands its result back to Home.
 */
package sg.com.talbera.android.signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Bitmap;

import com.budiyev.android.codescanner.CodeScannerView;
import com.google.zxing.BarcodeFormat;
import com.journeyapps.barcodescanner.BarcodeEncoder;

import org.junit.Test;

import sg.com.talbera.android.R;
import sg.com.talbera.android.feature.main.MainActivity;
import sg.com.talbera.android.feature.qrLogin.QrLoginActivity;
import sg.com.talbera.android.feature.signUpSuccessUpgrade.SignUpSuccessUpgradeActivity;

/** Job 25: a member signs a web page in by scanning its QR code; the message goes back to Home. */
public class QrLoginTest extends SignInTest {

    /**
     * Encodes the text as a 240 by 240 QR bitmap, so a test can present it to the scanner as a
     * camera frame.
     */
    private static Bitmap qrCode(String text) throws Exception {
        return new BarcodeEncoder().encodeBitmap(text, BarcodeFormat.QR_CODE, 240, 240);
    }

    /**
     * The one-element array carries the opened MainActivity back to the caller, because the method
     * already returns the scanner.
     */
    private QrLoginActivity scannerFromHome(MainActivity[] main) {
        masterData();
        signIn("alice@example.com", "Alice1234");
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        main[0] = open(MainActivity.class);
        await("the card's points", () -> main[0].findViewById(R.id.cardPoints).isShown());
        // an Insider's first Home offers the upgrade once her cards are in
        assertEquals(SignUpSuccessUpgradeActivity.class.getName(), nextStarted().getComponent().getClassName());
        click(main[0], R.id.tvConnect);
        return follow(QrLoginActivity.class);
    }

    @Test
    public void aScannedWebKeyIsApprovedAndHomeSaysSo() throws Exception {
        MainActivity[] main = new MainActivity[1];
        QrLoginActivity scanner = scannerFromHome(main);
        ((CodeScannerView) scanner.findViewById(R.id.scannerView)).previewFrame(qrCode("{\"domain\":\"www.store.example\",\"key\":\"web-key-0001\"}"));
        await("the scanner to close", scanner::isFinishing);

        // Robolectric does not deliver the result on its own, so Home shows its message only after
        // returnResult passes it the scanner's result code and intent.
        returnResult(main[0], scanner);
        awaitShown(main[0], "You are now logged in on the web.");
    }

    @Test
    public void anUnknownOrUsedKeyIsRefusedAndTheScannerRunsOn() throws Exception {
        QrLoginActivity scanner = scannerFromHome(new MainActivity[1]);
        CodeScannerView view = scanner.findViewById(R.id.scannerView);
        view.previewFrame(qrCode("{\"domain\":\"www.store.example\",\"key\":\"web-key-9999\"}"));
        awaitShown(scanner, "This QR code is invalid or has expired.");
        // The refused key leaves the scanner open. The test expects the next previewFrame to
        // return true, and a valid key in that frame then closes the scanner.
        assertTrue(!scanner.isFinishing());
        assertTrue(view.previewFrame(qrCode("{\"domain\":\"www.store.example\",\"key\":\"web-key-0002\"}")));
        await("the scanner to close", scanner::isFinishing);
    }

    @Test
    public void anOrdinaryQrCodeIsPassedOverAndTheScannerRunsOn() throws Exception {
        QrLoginActivity scanner = scannerFromHome(new MainActivity[1]);
        CodeScannerView view = scanner.findViewById(R.id.scannerView);
        view.previewFrame(qrCode("https://www.store.example/"));
        // Running the pending main-thread work first means any reaction to the plain URL has
        // happened before the scanner is checked to be still open.
        idle();
        assertTrue(!scanner.isFinishing());
        assertTrue(view.previewFrame(qrCode("{\"domain\":\"www.store.example\",\"key\":\"web-key-0002\"}")));
        await("the scanner to close", scanner::isFinishing);
    }
}
