package app.profile.api;

import app.model.Account;
import api.response.GenericResponse2;
import io.reactivex.Observable;

/**
 * deleteAccount needs the password; listAccounts takes no arguments.
 */
public interface ProfileService {
	Observable<GenericResponse2> deleteAccount(String password);

	Observable<Account> listAccounts();
}
