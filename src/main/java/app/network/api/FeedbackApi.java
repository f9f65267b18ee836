/*
 * Declares one Retrofit POST that sends a FeedbackRequest as the body with the caller's
 * Authorization header. It returns an Observable of the full Response with a GenericResponse body.
 */
package app.network.api;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

import sg.com.talbera.data.model.request.FeedbackRequest;
import sg.com.talbera.data.model.response.GenericResponse;
import io.reactivex.Observable;

/**
 * Feedback API endpoints.
 */
public interface FeedbackApi {

    @POST("Feedback")
    Observable<Response<GenericResponse>> submitFeedback(
            @Header("Authorization") String authorization,
            @Body FeedbackRequest request
    );
}
