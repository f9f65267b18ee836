/*
 * Joins a team with a card number for the signed-in user and reports the result as a stream of
 * AddCardState values. addMember reads the access token, calls joinTeam, turns the reply's error
 * code into Success or Error, and converts any stream failure into Error. Idle is emitted first.
 * Work runs on the background scheduler and results arrive on the main scheduler.
 */
package app.usecase;

import io.reactivex.Observable;

import app.domain.error.MessageException;
import app.domain.scheduler.BackgroundScheduler;
import app.domain.scheduler.MainScheduler;
import app.profile.api.TeamApi;
import app.profile.api.UserApi;
import app.state.AddCardState;

public final class AddMemberUseCase {
    private final TeamApi userRepository;
    private final UserApi authenticationRepository;
    private final MainScheduler mainThread;
    private final BackgroundScheduler backgroundThread;

    public AddMemberUseCase(
            TeamApi userRepository,
            UserApi authenticationRepository,
            MainScheduler mainThread,
            BackgroundScheduler backgroundThread
    ) {
        this.userRepository = userRepository;
        this.authenticationRepository = authenticationRepository;
        this.mainThread = mainThread;
        this.backgroundThread = backgroundThread;
    }


    public final Observable<AddCardState> addMember(
            String cardNumber
    ) {
        // The token is read when addMember is called, not when the stream is subscribed, so a
        // token refreshed in between is not used.
        final String accessKey = authenticationRepository.getAccessToken();

        final Observable<AddCardState> observable = userRepository
                .joinTeam(
                        accessKey,
                        cardNumber
                )
                .map(response -> {
                    String message;
                    // An error code of 0 means success and any other value, e.g. 3, becomes Error.
                    // In both branches a null message turns into an empty string.
                    if (response.getErrorCode() == 0) {
                        return new AddCardState.Success(
                                (message = response.getErrorMessage()) == null
                                        ? ""
                                        : message
                        );
                    }
                    return new AddCardState.Error(
                            new MessageException((message = response.getErrorMessage()) == null
                                    ? ""
                                    : message
                            )
                    );
                })
                .cast(AddCardState.class)
                .onErrorReturn(throwable -> {
                    return new AddCardState.Error(throwable);
                })
                .startWith(AddCardState.Idle.INSTANCE)
                .subscribeOn(backgroundThread.getScheduler())
                .observeOn(mainThread.getScheduler());
        return observable;
    }
}
