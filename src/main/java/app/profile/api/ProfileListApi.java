/*
 * Yields a list of Faq records through an Observable and takes no arguments.
 */
package app.profile.api;

import java.util.List;

import app.model.Faq;
import io.reactivex.Observable;

public interface ProfileListApi {
	Observable<List<Faq>> listProfiles();
}
