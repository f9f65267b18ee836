package androidx.biometric;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

/** A finger on the sensor (test only): the showing prompt's authentication succeeds. */
public final class PromptAnswer {
    private PromptAnswer() {
    }

    public static void succeed(FragmentActivity activity) {
        new ViewModelProvider(activity).get(BiometricViewModel.class)
                .setAuthenticationResult(new BiometricPrompt.AuthenticationResult(null, BiometricPrompt.AUTHENTICATION_RESULT_TYPE_BIOMETRIC));
    }
}
