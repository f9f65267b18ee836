package app.profile.api;

import app.model.Account;
import api.response.GenericResponse2;
import i.b.e_2;

/**
 * loadProfile needs an id; listAccounts takes no arguments.
 */
public interface ProfileService {
	e_2<GenericResponse2> loadProfile(String id);

	e_2<Account> listAccounts();
}
