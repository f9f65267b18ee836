// Stand-in for the app's REST server: the sign-in endpoints (AuthApi; logout, password, linked
// accounts and device token of MemberProfileApi and AppSettingApi), the QR web-login keys and the
// Apple token exchange at Apple/token. Sessions are opaque tokens; see Backend.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import static backend.Backend.Fail;
import static backend.Backend.day;
import static backend.Backend.inMonths;
import static backend.Backend.newToken;
import static backend.Backend.obj;
import static backend.Backend.require;
import static backend.Backend.str;
import static backend.Backend.today;

final class AuthRoutes {
    private AuthRoutes() {
    }

    static void register(Backend b) {
        b.on("POST", "authentication/register", false, c -> signUp(b, c));
        b.on("POST", "authentication/login", false, c -> {
            JsonObject member = b.memberBy("email", c.b("email"));
            require(member != null && !str(member, "password").isEmpty() && str(member, "password").equals(c.b("password")),
                    "Invalid email or password.");
            link(b, member, "Facebook", c.b("facebookToken"));
            link(b, member, "Google", c.b("googleToken"));
            link(b, member, "Apple", c.b("appleToken"));
            return session(b, member, c);
        });
        b.on("POST", "authentication/social-login", false, c -> socialLogin(b, c));
        b.on("POST", "authentication/setPassword", false, c -> setPassword(b, c));
        // errorCode 0: the email has an account with a password; 1: it has none yet; 2: unknown.
        b.on("GET", "authentication/search", false, c -> {
            JsonObject member = b.memberBy("email", c.q("email"));
            if (member == null) {
                throw new Fail(2, "This email is not registered. Please sign up.");
            }
            if (str(member, "password").isEmpty()) {
                throw new Fail(1, "Please set a password for your account.");
            }
            c.message = "Please enter your password.";
            return JsonNull.INSTANCE;
        });
        // The member may then set a new password for this email (setPassword without a card number).
        b.on("POST", "authentication/forgetPassword", false, c -> {
            require(b.memberBy("email", c.q("email")) != null, "This email is not registered.");
            b.memberBy("email", c.q("email")).addProperty("resetRequested", true);
            c.message = "We have sent a link to reset your password to " + c.q("email") + ".";
            return JsonNull.INSTANCE;
        });
        b.on("POST", "authentication/checkIPC", false, c -> {
            unregisteredCard(b, c.b("ipc"));
            c.message = "Membership card found.";
            return JsonNull.INSTANCE;
        });
        b.on("POST", "authentication/checkDateOfBirth", false, c -> {
            JsonObject member = unregisteredCard(b, c.b("ipc"));
            require(sameDay(c.b("dob"), str(member, "dob")), "The date of birth does not match our records.");
            member.addProperty("dobVerified", true);
            // 406: the card's email belongs to another account, so the member gives a new one.
            for (JsonObject other : Backend.objects(b.members)) {
                if (other != member && !str(member, "email").isEmpty() && str(other, "email").equalsIgnoreCase(str(member, "email"))) {
                    throw new Fail(406, "The email on this card is already in use.", obj("email", str(member, "email"), "ipc", str(member, "ipc")), 200);
                }
            }
            return obj("email", str(member, "email"), "ipc", str(member, "ipc"));
        });
        b.on("POST", "authentication/changeemailforipc", false, c -> {
            JsonObject member = verifiedCard(b, c.b("ipc"));
            freeEmail(b, c.b("email"), member);
            member.addProperty("email", c.b("email"));
            c.message = "Your email has been updated.";
            return JsonNull.INSTANCE;
        });
        b.on("POST", "authentication/biometricSetup", true, c -> {
            String token = newToken("bio");
            c.member.addProperty("biometricToken", token);
            c.member.addProperty("biometricDevice", c.b("deviceToken"));
            return obj("biometricToken", token);
        });
        b.on("POST", "authentication/biometricLogin", false, c -> {
            JsonObject member = b.memberBy("biometricToken", c.auth);
            if (member == null) {
                throw new Fail(401, "Biometric login is not set up. Please log in with your password.", JsonNull.INSTANCE, 401);
            }
            require(str(member, "biometricDevice").equals(c.b("deviceToken")), "Biometric login was set up on another device.");
            return session(b, member, c);
        });
        // A web page shows a QR code holding one of the pending keys; a member's app approves it, and
        // the page then collects its own session token from qrcode/session.
        b.on("POST", "authentication/qrcodeLogin", true, c -> {
            JsonObject keys = b.data.getAsJsonObject("qrKeys");
            require(!c.b("securityToken").isEmpty() && c.b("securityToken").equals(str(c.member, "securityToken")),
                    "Please log in again to scan this code.");
            require(keys.has(c.b("qrKey")) && str(keys, c.b("qrKey")).isEmpty(), "This QR code is invalid or has expired.");
            keys.addProperty(c.b("qrKey"), b.issueSession(c.member));
            c.message = "You are now logged in on the web.";
            return JsonNull.INSTANCE;
        });
        b.on("GET", "qrcode/session", false, c -> {
            String token = str(b.data.getAsJsonObject("qrKeys"), c.q("key"));
            require(!token.isEmpty(), "This QR code has not been scanned yet.");
            return obj("token", token);
        });
        b.on("POST", "authentication/changePassword", true, c -> {
            require(str(c.member, "password").equals(c.b("oldPassword")), "Your current password is incorrect.");
            c.member.addProperty("password", strongPassword(c.b("newPassword")));
            c.message = "Your password has been changed.";
            return JsonNull.INSTANCE;
        });
        b.on("POST", "authentication/logout", true, c -> {
            b.sessions.remove(c.auth);
            c.message = "You have logged out.";
            return JsonNull.INSTANCE;
        });
        // The app sends its session token in the body's deviceToken as well as in the header. Signed
        // out (after a social login answered 3), the provider account's email names the member.
        b.on("POST", "authentication/link-social", false, c -> linkSocial(b, c, c.member != null ? c.member
                : b.sessions.getOrDefault(c.b("deviceToken").replaceFirst("^Bearer ", ""), b.memberBy("email", str(claims(c.b("token")), "email")))));
        b.on("POST", "authentication/link-social-profile", true, c -> linkSocial(b, c, c.member));
        for (String provider : new String[] {"Google", "Facebook", "Apple"}) {
            b.on("GET", "authentication/unlink" + provider, true, c -> {
                require(!str(c.member, idKey(provider)).isEmpty(), "No " + provider + " account is linked.");
                c.member.addProperty(idKey(provider), "");
                c.message = "Your " + provider + " account has been unlinked.";
                return JsonNull.INSTANCE;
            });
        }
        b.on("POST", "authentication/saveDeviceToken", true, c -> {
            c.member.addProperty("deviceToken", c.b("deviceToken"));
            return JsonNull.INSTANCE;
        });
        b.on("POST", "Apple/token", false, c -> appleToken(b, c));
    }

    /** The login payload: a new session and security token, the member's balances and profile. */
    static JsonObject session(Backend b, JsonObject member, Backend.Call c) {
        member.addProperty("securityToken", newToken("sec"));
        c.message = "Welcome, " + str(member, "firstName") + "!";
        return obj("token", b.issueSession(member), "refreshToken", newToken("rt"), "securityToken", str(member, "securityToken"),
                "expiration", inMonths(1), "email", str(member, "email"),
                "homeData", MemberRoutes.home(b, member), "memberInfo", MemberRoutes.profile(b, member));
    }

    private static JsonElement signUp(Backend b, Backend.Call c) {
        freeEmail(b, c.b("email"), null);
        String password = strongPassword(c.b("password"));
        require(!c.b("firstName").isEmpty() && !c.b("dateOfBirth").isEmpty(), "Please enter your name and date of birth.");
        long ipc = 0;
        for (JsonObject member : Backend.objects(b.members)) {
            for (JsonObject card : Backend.objects(Backend.list(member, "cards"))) {
                ipc = Math.max(ipc, Long.parseLong(str(card, "id")));
            }
        }
        for (JsonObject card : Backend.objects(b.data.getAsJsonArray("spareCards"))) {
            ipc = Math.max(ipc, Long.parseLong(str(card, "id")));
        }
        String number = String.valueOf(ipc + 1);
        JsonObject member = obj("email", c.b("email"), "password", password, "ipc", number,
                "dob", day(c.b("dateOfBirth")).format(Backend.DAY), "firstName", c.b("firstName"), "lastName", c.b("lastName"),
                "gender", "1".equals(c.b("gender")) ? "M" : "F", "mobileCode", c.b("mobileCountryCode"), "mobile", c.b("mobileNumber"),
                "nationality", MemberRoutes.nationalityId(b, c.b("nationality")), "country", c.b("residentialCountry"),
                "city", c.b("city"), "address", (c.b("blockNumber") + " " + c.b("streetName")).trim(), "unitNo", c.b("unitNumber"),
                "buildingName", c.b("buildingName"), "postalCode", c.b("postalCode"), "phoneCall", Backend.flag(c.body, "phoneConsent"),
                "sendSMS", Backend.flag(c.body, "smsConsent"), "sendEmail", Backend.flag(c.body, "emailConsent"),
                "sendMail", Backend.flag(c.body, "postConsent"), "registerDate", today());
        Backend.list(member, "cards").add(obj("id", number, "tier", "INSIDER", "points", 0, "pointExpiryDate", inMonths(12),
                "expiredDate", inMonths(12), "mainCard", true, "fontColor", "#1A1A1A"));
        b.members.add(member);
        return session(b, member, c);
    }

    /**
     * errorCode 0 logs in the member linked to the provider account; 3 (data.email) means the
     * provider's email belongs to a member who may link it; 411 means nobody has it: sign up.
     */
    private static JsonElement socialLogin(Backend b, Backend.Call c) {
        String provider = c.b("socialType");
        JsonObject claims = claims(c.b("socialToken"));
        JsonObject member = b.memberBy(idKey(provider), str(claims, "sub"));
        if (member != null) {
            return session(b, member, c);
        }
        String email = str(claims, "email");
        if (b.memberBy("email", email) != null) {
            throw new Fail(3, "This email is already registered. Log in to link your " + provider + " account.", obj("email", email), 200);
        }
        throw new Fail(411, "No account uses this " + provider + " login yet. Please sign up.", obj("email", email), 200);
    }

    /**
     * The last onboarding step of a card member whose date of birth was checked, or, without a card
     * number, a new password for an email whose reset was asked for.
     */
    private static JsonElement setPassword(Backend b, Backend.Call c) {
        JsonObject member = c.b("ipc").isEmpty() ? b.memberBy("email", c.b("email")) : verifiedCard(b, c.b("ipc"));
        require(member != null && (!c.b("ipc").isEmpty() || Backend.flag(member, "resetRequested")), "Please ask for a password reset first.");
        if (str(member, "email").isEmpty()) {
            freeEmail(b, c.b("email"), member);
            member.addProperty("email", c.b("email"));
        }
        require(str(member, "email").equalsIgnoreCase(c.b("email")), "This email does not belong to this membership card.");
        member.addProperty("password", strongPassword(c.b("password")));
        member.remove("dobVerified");
        member.remove("resetRequested");
        link(b, member, "Facebook", c.b("facebookToken"));
        link(b, member, "Google", c.b("googleToken"));
        link(b, member, "Apple", c.b("appleToken"));
        return session(b, member, c);
    }

    private static JsonElement linkSocial(Backend b, Backend.Call c, JsonObject member) {
        if (member == null) {
            throw new Fail(401, "Your session has expired. Please log in again.", JsonNull.INSTANCE, 401);
        }
        require(!c.b("token").isEmpty(), "The " + c.b("provider") + " login did not complete.");
        link(b, member, c.b("provider"), c.b("token"));
        c.message = "Your " + c.b("provider") + " account has been linked.";
        return JsonNull.INSTANCE;
    }

    /** Links the provider account that the token names to the member, if the token is given. */
    private static void link(Backend b, JsonObject member, String provider, String token) {
        if (token.isEmpty()) {
            return;
        }
        String id = str(claims(token), "sub");
        JsonObject owner = b.memberBy(idKey(provider), id);
        require(owner == null || owner == member, "This " + provider + " account is linked to another member.");
        member.addProperty(idKey(provider), id);
    }

    private static String idKey(String provider) {
        require(provider.equals("Google") || provider.equals("Facebook") || provider.equals("Apple"), "Unknown login provider.");
        return provider.toLowerCase() + "Id";
    }

    /** A provider token names its account: a JWT by its claims (sub, email), any other token by itself. */
    static JsonObject claims(String token) {
        String[] parts = token.split("\\.");
        try {
            if (parts.length == 3) {
                byte[] json = Base64.getDecoder().decode(parts[1].replace('-', '+').replace('_', '/'));
                return JsonParser.parseString(new String(json, StandardCharsets.UTF_8)).getAsJsonObject();
            }
        } catch (RuntimeException notJwt) {
            // an opaque token after all
        }
        return obj("sub", token);
    }

    /**
     * Apple's token endpoint: the one-time authorization code (seed "appleCodes") becomes an
     * id_token whose payload names the Apple user (sub) and email. Errors are Apple's {"error": …}.
     */
    private static JsonElement appleToken(Backend b, Backend.Call c) {
        c.raw = true;
        if (!"authorization_code".equals(c.b("grant_type"))) {
            throw new Fail(400, "unsupported_grant_type", JsonNull.INSTANCE, 400);
        }
        // The code is removed on its first exchange, so a second try with it gets invalid_grant,
        // but codes here never expire, unlike Apple's, which are valid for five minutes.
        JsonElement user = b.data.getAsJsonObject("appleCodes").remove(c.b("code"));
        // Only that client_id is present is checked; Apple's endpoint also requires a
        // client_secret and verifies it, while this stub ignores any such field.
        if (user == null || c.b("client_id").isEmpty()) {
            throw new Fail(400, "invalid_grant", JsonNull.INSTANCE, 400);
        }
        long now = System.currentTimeMillis() / 1000;
        JsonObject payload = obj("iss", "https://appleid.apple.com", "aud", c.b("client_id"), "exp", now + 600, "iat", now,
                "sub", str(user.getAsJsonObject(), "sub"), "at_hash", "", "email", str(user.getAsJsonObject(), "email"),
                "email_verified", true, "auth_time", now, "nonce_supported", true);
        Base64.Encoder base64 = Base64.getUrlEncoder().withoutPadding();
        // The id_token has alg none and the literal signature unsigned, unlike Apple's, which are
        // signed with RS256 under a key Apple publishes.
        String idToken = base64.encodeToString("{\"alg\":\"none\"}".getBytes(StandardCharsets.UTF_8)) + "."
                + base64.encodeToString(Backend.GSON.toJson(payload).getBytes(StandardCharsets.UTF_8)) + ".unsigned";
        return obj("access_token", newToken("apple-at"), "expires_in", "3600", "id_token", idToken,
                "refresh_token", newToken("apple-rt"), "token_type", "Bearer");
    }

    private static JsonObject unregisteredCard(Backend b, String ipc) {
        JsonObject member = b.memberBy("ipc", ipc);
        require(member != null, "We could not find this membership card number.");
        require(str(member, "password").isEmpty(), "This card is already registered. Please log in with your email.");
        return member;
    }

    private static JsonObject verifiedCard(Backend b, String ipc) {
        JsonObject member = b.memberBy("ipc", ipc);
        require(member != null && Backend.flag(member, "dobVerified"), "Please verify your membership card first.");
        return member;
    }

    private static void freeEmail(Backend b, String email, JsonObject member) {
        require(email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+"), "Please enter a valid email address.");
        JsonObject owner = b.memberBy("email", email);
        require(owner == null || owner == member, "This email is already registered.");
    }

    private static String strongPassword(String password) {
        require(password.length() >= 8 && password.matches(".*[A-Za-z].*") && password.matches(".*[0-9].*"),
                "Your password needs at least 8 characters with letters and numbers.");
        return password;
    }

    private static boolean sameDay(String given, String stored) {
        try {
            return day(given).equals(day(stored));
        } catch (RuntimeException unreadable) {
            return false;
        }
    }
}
