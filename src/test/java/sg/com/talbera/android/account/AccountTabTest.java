package sg.com.talbera.android.account;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.function.Consumer;

import org.robolectric.shadows.ShadowDialog;

import app.network.RetrofitProvider;
import backend.Backend;
import sg.com.talbera.android.AppTest;

/** What the Account tab's tests share: start-up data, a changed seed, dialogs and list gestures. */
public abstract class AccountTabTest extends AppTest {
    /** Restarts the backend stand-in on the seed as changed here; call it before the app's first request. */
    protected void seed(Consumer<JsonObject> change) throws Exception {
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(Backend.SEED)), StandardCharsets.UTF_8))
                .getAsJsonObject();
        change.accept(data);
        File file = File.createTempFile("seed", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), data.toString().getBytes(StandardCharsets.UTF_8));
        System.setProperty(RetrofitProvider.BASE_URL_PROPERTY, Backend.start(0, file.getPath()));
    }

    protected static JsonObject member(JsonObject seed, int index) {
        return seed.getAsJsonArray("members").get(index).getAsJsonObject();
    }

    /** Answers the latest dialog with its positive or negative button. */
    protected void answerDialog(boolean positive) {
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        DialogActionExtKt.getActionButton(dialog, positive ? WhichButton.POSITIVE : WhichButton.NEGATIVE).performClick();
        idle();
    }
}
