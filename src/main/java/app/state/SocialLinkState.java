/*
 * Enumerates the states of linking a social account: singletons Idle, Loading, Closed, Opened,
 * Reset and Cancelled, Failure with a Throwable, Flags with two booleans, Profile with a UserForm,
 * LinkFail and LinkSuccess with a provider string, and AppleTokenFail and AppleAuthToken with a
 * message or token. Profile, LinkFail, LinkSuccess, AppleTokenFail and AppleAuthToken compare and
 * hash by their single field through Intrinsics.areEqual, while Failure and Flags keep identity
 * equality. The singletons can be compared with == because each has one instance and a private
 * constructor.
 */
package app.state;

import app.forms.UserForm;
import kotlin.jvm.internal.Intrinsics;

public abstract class SocialLinkState {

    /**
     * Private, which confines the states to the classes nested here.
     */
    private SocialLinkState() {
    }

    public static final class Idle extends SocialLinkState {
        public static final Idle INSTANCE = new Idle();

        private Idle() {
        }
    }

    public static final class Loading extends SocialLinkState {
        public static final Loading INSTANCE = new Loading();

        private Loading() {
        }
    }

    public static final class Closed extends SocialLinkState {
        public static final Closed INSTANCE = new Closed();

        private Closed() {
        }
    }


    public static final class Opened extends SocialLinkState {
        public static final Opened INSTANCE = new Opened();

        private Opened() {
        }
    }


    public static final class Reset extends SocialLinkState {
        public static final Reset INSTANCE = new Reset();

        private Reset() {
        }
    }



    public static final class Cancelled extends SocialLinkState {
        public static final Cancelled INSTANCE = new Cancelled();

        private Cancelled() {
        }
    }

    public static final class Failure extends SocialLinkState {
        private final Throwable throwable;

        public final Throwable getThrowable() {
            return this.throwable;
        }

        public Failure(Throwable t) {
            // Stored unchecked; a null Throwable is kept as null.
            super();
            this.throwable = t;
        }

    }

    public static final class Flags extends SocialLinkState {

        private final boolean first;
        private final boolean second;

        public final boolean getSecond() {
            return second;
        }

        public final boolean getFirst() {
            return first;
        }

        // only the first two flags are kept
        public Flags(boolean first, boolean second, boolean third, boolean fourth, boolean fifth) {
            super();
            this.first = first;
            this.second = second;
        }

    }

    public static final class Profile extends SocialLinkState {

        public final UserForm getMemberProfile() {
            return this.memberProfile;
        }

        public Profile(final UserForm memberProfile) {
            super();
            this.memberProfile = memberProfile;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Profile)) {
                return false;
            }
            Profile other = (Profile) o;
            // Null-safe: equal when both profiles are null or UserForm.equals says so, which is
            // identity unless UserForm overrides equals.
            return Intrinsics.areEqual(this.memberProfile, other.memberProfile);
        }

        @Override
        public int hashCode() {
            // Requires a non-null memberProfile, since the hash is taken from it directly.
            return this.memberProfile.hashCode();
        }

        public String toString() {
            // A null profile prints as memberProfile=null instead of throwing.
            return "Profile(memberProfile=" + this.memberProfile + ")";
        }

        private final UserForm memberProfile;
    }

    public static final class LinkFail extends SocialLinkState {

        public final String getProvider() {
            return this.provider;
        }

        public LinkFail(final String provider) {
            super();
            this.provider = provider;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof LinkFail)) {
                return false;
            }
            LinkFail other = (LinkFail) o;
            // Two failures for the same provider string are equal, so LinkFail("p") equals another
            // LinkFail("p") but never a LinkSuccess("p").
            return Intrinsics.areEqual(this.provider, other.provider);
        }

        @Override
        public int hashCode() {
            // Needs a non-null provider.
            return this.provider.hashCode();
        }

        public String toString() {
            // The printed name is LinkSocialFail, differing from the class name.
            return "LinkSocialFail(provider=" + this.provider + ")";
        }

        private final String provider;
    }

    public static final class LinkSuccess extends SocialLinkState {

        public final String getProvider() {
            return this.provider;
        }

        public LinkSuccess(final String provider) {
            super();
            this.provider = provider;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof LinkSuccess)) {
                return false;
            }
            LinkSuccess other = (LinkSuccess) o;
            // String equality on the provider, with both null counting as equal.
            return Intrinsics.areEqual(this.provider, other.provider);
        }

        @Override
        public int hashCode() {
            return this.provider.hashCode();
        }

        public String toString() {
            // Printed as LinkSocialSuccess rather than the class name.
            return "LinkSocialSuccess(provider=" + this.provider + ")";
        }

        private final String provider;
    }

    public static final class AppleTokenFail extends SocialLinkState {
        public final String getMessage() {
            return this.message;
        }

        public AppleTokenFail(final String message) {
            super();
            this.message = message;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof AppleTokenFail)) {
                return false;
            }
            AppleTokenFail other = (AppleTokenFail) o;
            // Equal when the messages have the same string content or are both null.
            return Intrinsics.areEqual(this.message, other.message);
        }

        @Override
        public int hashCode() {
            // Hash comes straight from the message, which must be non-null.
            return this.message.hashCode();
        }

        public String toString() {
            return "AppleTokenFail(message=" + this.message + ")";
        }

        private final String message;
    }

    public static final class AppleAuthToken extends SocialLinkState {
        public final String getToken() {
            return this.token;
        }

        public AppleAuthToken(final String token) {
            super();
            this.token = token;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof AppleAuthToken)) {
                return false;
            }
            AppleAuthToken other = (AppleAuthToken) o;
            // Tokens compare by String content, not identity.
            return Intrinsics.areEqual(this.token, other.token);
        }

        @Override
        public int hashCode() {
            // Requires a non-null token.
            return this.token.hashCode();
        }

        public String toString() {
            // The output includes the full token text, so printing this state writes the token
            // out.
            return "AppleAuthToken(token=" + this.token + ")";
        }

        private final String token;
    }

}
