/*
 * Yields a list of ContactUsType records through an Observable and takes no arguments.
 */
package app.profile.api;

import java.util.List;

import app.model.ContactUsType;
import io.reactivex.Observable;

public interface CountryApi {
	Observable<List<ContactUsType>> listCountries();
}
