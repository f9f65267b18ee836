/*
 * listSessions and listActiveSessions yield lists of Filter, the same type that validateSessions
 * takes. listPermissions and listRoles both take a PageForm, and getPermission and
 * getDefaultPermission yield a single Promotion.
 */
package app.profile.api;

import java.util.List;

import app.model.Filter;
import app.model.Newsletter;
import app.model.Promotion;
import app.forms.PageForm;
import io.reactivex.Observable;

public interface PermissionApi {
	Observable<Boolean> validateSessions(List<Filter> filters);

	Observable<Promotion> getPermission(String id);

	Observable<List<Promotion>> listPermissions(PageForm validationForm);

	Observable<List<Newsletter>> listRoles(PageForm validationForm);

	Observable<Promotion> getDefaultPermission();

	Observable<Boolean> isAllowed();

	Observable<List<Filter>> listSessions();

	Observable<List<Filter>> listActiveSessions();
}
