package account.remote;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;

import app.domain.error.MessageException;
import app.domain.error.SentinelException;
import app.domain.error.TokenExpiredException;
import app.network.auth.HttpErrorEvent;
import io.reactivex.Observable;
import okhttp3.ResponseBody;
import retrofit2.Response;
import sg.com.talbera.data.model.response.GenericResponse;

/**
 * VoucherWalletRepository's rules for the other remote sources, over any reply that carries the
 * errorCode/message envelope: error code 0 gives the body, another code a MessageException with
 * the server's message, a 401 a TokenExpiredException (also posted on HttpErrorEvent), any other
 * status a MessageException with the error body's message, and a failed connection or an
 * unreadable error body the SentinelException.
 */
final class ResponseMapper {
    private static final Gson GSON = new Gson();

    private ResponseMapper() {
    }

    static <T> Observable<T> map(Observable<Response<T>> call) {
        return call.map(ResponseMapper::body)
                .onErrorResumeNext((Throwable error) -> Observable.error(error instanceof IOException ? SentinelException.INSTANCE : error));
    }

    /**
     * For the calls whose error codes route a flow (an email search, a social login, a date-of-birth
     * check): the reply with any error code; HTTP failures as in map.
     */
    static <T> Observable<T> envelope(Observable<Response<T>> call) {
        return call.map(response -> response.isSuccessful() ? response.body() : body(response))
                .onErrorResumeNext((Throwable error) -> Observable.error(error instanceof IOException ? SentinelException.INSTANCE : error));
    }

    private static <T> T body(Response<T> response) throws Exception {
        if (response.isSuccessful()) {
            T body = response.body();
            GenericResponse envelope = GSON.fromJson(GSON.toJsonTree(body), GenericResponse.class);
            if (envelope.getErrorCode() == 0) {
                return body;
            }
            throw new MessageException(envelope.getMessage());
        }
        if (response.code() == 401) {
            HttpErrorEvent.INSTANCE.post(new HttpErrorEvent.AuthEvent(401));
            throw new TokenExpiredException();
        }
        ResponseBody errorBody = response.errorBody();
        GenericResponse error;
        try {
            error = GSON.fromJson(errorBody == null ? null : errorBody.string(), GenericResponse.class);
        } catch (JsonParseException e) {
            throw SentinelException.INSTANCE;
        }
        if (error == null) {
            throw SentinelException.INSTANCE;
        }
        throw new MessageException(error.getMessage());
    }
}
