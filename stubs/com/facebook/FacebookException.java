// Stand-in for Facebook Login (left out; a sign-in service stand-in): a failed login.
package com.facebook;

public class FacebookException extends RuntimeException {
    public FacebookException(String message) {
        super(message);
    }
}
