/*
 * Starts email sign-in. An invalid address short-circuits to a Message state for the email field;
 * otherwise the response from fetchUser is mapped to an ActionState on the background scheduler
 * and delivered on the main scheduler.
 */
package app.usecase;

import io.reactivex.Observable;

import app.domain.scheduler.BackgroundScheduler;
import app.domain.scheduler.MainScheduler;
import api.response.GenericResponse2;
import app.profile.api.UserApi;
import app.state.ActionState;
import util.Validators;

public final class SignInPresenter {

  private final UserApi authRepository;
  private final MainScheduler mainThreadScheduler;
  private final BackgroundScheduler backgroundScheduler;

  public SignInPresenter(
      UserApi authenticationRepository,
      MainScheduler mainThread,
      BackgroundScheduler backgroundThread) {
    this.authRepository = authenticationRepository;
    this.mainThreadScheduler = mainThread;
    this.backgroundScheduler = backgroundThread;
  }

  /**
   * A valid email gives Idle, then the mapped result, then Pending once fetchUser completes; a
   * failure emits Error instead, and Pending is then not emitted. The invalid path has no Idle and
   * no schedulers.
   */
  public Observable<ActionState> signInWithEmail(String email) {
    if (!Validators.INSTANCE.isValidEmail(email)) {
      return Observable.just(new ActionState.Message("email", "Invalid email"));
    }
    return Observable.concat(
            authRepository
                .fetchUser(email)
                .map((response) -> {
              return mapSignInResult(SignInPresenter.this, (GenericResponse2) response);
            }),
            Observable.just(ActionState.Pending.INSTANCE))
        .cast(ActionState.class)
        .onErrorReturn((throwable) -> {
              return toErrorState(throwable);
            }).startWith(ActionState.Idle.INSTANCE)
        .subscribeOn(backgroundScheduler.getScheduler())
        .observeOn(mainThreadScheduler.getScheduler());
  }

  private static ActionState mapSignInResult(SignInPresenter presenter, GenericResponse2 response) {
    return presenter.toSignInState(response);
  }

  private static ActionState toErrorState(Throwable throwable) {
    return new ActionState.Error(throwable);
  }

  /**
   * Error code 1 gives Cancelled and 0 gives Success; any other value, such as 2 or -1, gives
   * Start.
   */
  private ActionState toSignInState(GenericResponse2 response) {
    if (response.getErrorCode() == 1) {
      return ActionState.Cancelled.INSTANCE;
    }
    return response.getErrorCode() == 0 ? ActionState.Success.INSTANCE : ActionState.Start.INSTANCE;
  }

}
