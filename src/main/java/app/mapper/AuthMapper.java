/*
 * Pulls single strings out of the IPC/date-of-birth check and login responses: the email, the
 * access token and the refresh token. Each method returns "" instead of null when the data object
 * or the field is missing.
 */
package app.mapper;

import app.format.DateFormatter;

import sg.com.talbera.data.model.response.CheckIpcDobDataResponse;
import sg.com.talbera.data.model.response.CheckIpcDobResponse;
import sg.com.talbera.data.model.response.LoginDataResponse;
import sg.com.talbera.data.model.response.LoginResponse;

public final class AuthMapper {

    /**
     * The formatter is accepted but not stored or used.
     */
    public AuthMapper(DateFormatter dateUtils) {
    }

    public final String extractEmail(CheckIpcDobResponse response) {
        CheckIpcDobDataResponse data = response.getData();
        if (data != null) {
            String email = data.getEmail();
            if (email != null) {
                // A null data object or a null email both give "".
                return email;
            }
        }
        return "";
    }

    /**
     * Returns "" when there is no data or no token, so callers must treat an empty string as "no
     * token".
     */
    public final String extractToken(LoginResponse response) {
        LoginDataResponse data = response.getData();
        if (data != null) {
            String token = data.getToken();
            if (token != null) {
                return token;
            }
        }
        return "";
    }

    /**
     * Has the same null handling as extractToken but reads the refresh token field.
     */
    public final String extractRefreshToken(LoginResponse response) {
        LoginDataResponse data = response.getData();
        if (data != null) {
            String refreshToken = data.getRefreshToken();
            if (refreshToken != null) {
                return refreshToken;
            }
        }
        return "";
    }
}
