package app.profile.api;

import java.util.List;

import app.model.Faq;
import i.b.e_2;

/**
 * Results come back as a list of Faq.
 */
public interface ProfileListApi {
	e_2<List<Faq>> listProfiles();
}
