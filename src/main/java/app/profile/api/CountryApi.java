package app.profile.api;

import java.util.List;

import app.model.ContactUsType;
import i.b.e_2;

/**
 * Results come back as a list of ContactUsType.
 */
public interface CountryApi {
	e_2<List<ContactUsType>> listCountries();
}
