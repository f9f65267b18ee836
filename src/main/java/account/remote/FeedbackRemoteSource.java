/*
 * Submits contact-us feedback for the UserState region through ResponseMapper.map.
 */
package account.remote;

import android.content.Context;

import app.network.RetrofitProvider;
import app.network.api.FeedbackApi;
import io.reactivex.Observable;
import model.UserState;
import sg.com.talbera.data.model.request.FeedbackRequest;
import sg.com.talbera.data.model.response.GenericResponse;

/**
 * The contact-us feedback endpoint.
 */
public final class FeedbackRemoteSource {
    private final UserState internalStorageManager;
    private final FeedbackApi service;

    public FeedbackRemoteSource(UserState internalStorageManager, Context context) {
        this.internalStorageManager = internalStorageManager;
        this.service = RetrofitProvider.provide(internalStorageManager, context).create(FeedbackApi.class);
    }

    public final Observable<GenericResponse> submitFeedback(FeedbackRequest request) {
        // Feedback is sent with the region and no jwt; a nonzero error code fails as a
        // MessageException with the server's message, and a lost connection as SentinelException.
        return ResponseMapper.map(service.submitFeedback(internalStorageManager.getRegion(), request));
    }
}
