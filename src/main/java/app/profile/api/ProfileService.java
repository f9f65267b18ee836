package app.profile.api;

import app.model.Account;
import api.response.GenericResponse2;
import io.reactivex.Observable;

/**
 * loadProfile needs an id; listAccounts takes no arguments.
 */
public interface ProfileService {
	Observable<GenericResponse2> loadProfile(String id);

	Observable<Account> listAccounts();
}
