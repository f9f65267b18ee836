/*
 * Turns responses from the wallet API into parsed bodies or exceptions. Each public method takes
 * the observable of Retrofit responses from WalletApi and maps every response through a static
 * mapper. The mapper returns the body when the request succeeded and its error code is 0, and
 * throws MessageException with the server's message when the code is not 0 or the request failed.
 * On HTTP 401 it posts an auth event and throws TokenExpiredException. An IOException or
 * RuntimeException raised while mapping is replaced by the shared SentinelException instance.
 */
package account.remote;

import android.content.Context;

import com.google.gson.Gson;

import java.io.IOException;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.Response;

import app.network.api.WalletApi;
import app.network.RetrofitProvider;
import app.network.auth.HttpErrorEvent;
import app.domain.error.MessageException;
import app.domain.error.SentinelException;
import app.domain.error.TokenExpiredException;
import model.UserState;

import sg.com.talbera.data.model.response.MyVoucherResponse;
import sg.com.talbera.data.model.response.MyWalletResponse;

public final class VoucherWalletRepository {
    private final UserState internalStorageManager;
    private final Context context;
    private final WalletApi service;

    public VoucherWalletRepository(UserState internalStorageManager, Context context) {
        this.internalStorageManager = internalStorageManager;
        this.context = context;
        // The API proxy is built once, here, from the same storage and context the repository
        // holds, and every call on this repository reuses it.
        this.service = RetrofitProvider.provide(internalStorageManager, context).create(WalletApi.class);
    }

    /**
     * The checks run in a fixed order: a successful body with code 0 is returned, then a
     * successful body with any other code, then a failed non-401 response, then 401. A successful
     * response with no body fails when its error code is read, so it also ends in the catch below.
     */
    private static MyVoucherResponse mapVoucherResponse(Response<?> response) {
        try {
            try {
                if (response.isSuccessful()) {
                    Object body = response.body();
                    if (((MyVoucherResponse) body).getErrorCode() == 0) {
                        return (MyVoucherResponse) response.body();
                    }
                }
                // This is reached for a successful response only when the first check did not
                // return, so the error code here is not 0.
                if (response.isSuccessful()) {
                    Object body = response.body();
                    if (((MyVoucherResponse) body).getErrorCode() != 0) {
                        String message = ((MyVoucherResponse) response.body()).getMessage();
                        throw new MessageException(message);
                    }
                }
                // Only failed responses get here, and all of them except 401 take their message
                // from the error body parsed as the same response type.
                if (response.code() != 401) {
                    Gson gson = new Gson();
                    ResponseBody errorBody = response.errorBody();
                    // An error body that cannot be read or is not JSON (missing, empty, a gateway
                    // page) becomes the shared sentinel in the catch below.
                    String message = gson.fromJson(errorBody == null ? null : errorBody.string(), MyVoucherResponse.class).getMessage();
                    throw new MessageException(message);
                }
                // The event is posted before the throw, so listeners on HttpErrorEvent learn of
                // the 401 even though the stream itself ends with an error.
                HttpErrorEvent.INSTANCE.post(new HttpErrorEvent.AuthEvent(401));
                throw new TokenExpiredException();
            } catch (IOException | RuntimeException e) {
                throw SentinelException.INSTANCE;
            }
        } catch (Throwable thrown) {
            // Rethrows whatever left the inner block unchanged and without declaring it, so the
            // mapper can be used inside the map lambda.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Follows the same steps as mapVoucherResponse, but casts and parses the body as
     * MyWalletResponse.
     */
    private static MyWalletResponse mapWalletResponse(Response<?> response) {
        try {
            try {
                if (response.isSuccessful()) {
                    Object body = response.body();
                    if (((MyWalletResponse) body).getErrorCode() == 0) {
                        return (MyWalletResponse) response.body();
                    }
                }
                if (response.isSuccessful()) {
                    Object body = response.body();
                    if (((MyWalletResponse) body).getErrorCode() != 0) {
                        String message = ((MyWalletResponse) response.body()).getMessage();
                        throw new MessageException(message);
                    }
                }
                if (response.code() != 401) {
                    Gson gson = new Gson();
                    ResponseBody errorBody = response.errorBody();
                    String message = gson.fromJson(errorBody == null ? null : errorBody.string(), MyWalletResponse.class).getMessage();
                    throw new MessageException(message);
                }
                HttpErrorEvent.INSTANCE.post(new HttpErrorEvent.AuthEvent(401));
                throw new TokenExpiredException();
            } catch (IOException | RuntimeException e) {
                throw SentinelException.INSTANCE;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final Observable<MyVoucherResponse> getVoucherDetail(String jwt, String id) {
        // Each emitted response becomes either the voucher body or an error signal on the returned
        // observable.
        return service.getVoucherDetail(jwt, id).map(response -> mapVoucherResponse(response));
    }

    public final Observable<MyWalletResponse> getRebatesVoucherWallet(String jwt, String cardId) {
        // Like getVoucherDetail, but the wallet for the given card goes through mapWalletResponse.
        return service.getMyWallet(jwt, cardId).map(response -> mapWalletResponse(response));
    }

    // Lets the domain exceptions leave the mapping functions without being declared.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because of erasure the cast to T is unchecked, so the original throwable is thrown as it
        // is; the RuntimeException return type lets callers write "throw sneakyThrow(...)".
        throw (T) thrown;
    }
}
