package app.format;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Signs a request payload: the lowercase hex SHA-256 digest of its UTF-8 bytes, which the backend
 * recomputes from the same fields.
 */
public final class SignatureHelper {
    public static final SignatureHelper instance = new SignatureHelper();

    private SignatureHelper() {
    }

    public final String sign(String payload) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(payload.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
