package app.profile.api;

import java.util.List;

import app.model.Filter;
import app.model.Newsletter;
import app.model.Promotion;
import app.forms.PageForm;
import i.b.e_2;

/**
 * listPermissions and listRoles take a PageForm. getDefaultPermission, isAllowed, listSessions and
 * listActiveSessions take no arguments.
 */
public interface PermissionApi {
	e_2<Boolean> validateSessions(List<Filter> filters);

	e_2<Promotion> getPermission(String id);

	e_2<List<Promotion>> listPermissions(PageForm validationForm);

	e_2<List<Newsletter>> listRoles(PageForm validationForm);

	e_2<Promotion> getDefaultPermission();

	e_2<Boolean> isAllowed();

	e_2<List<Filter>> listSessions();

	e_2<List<Filter>> listActiveSessions();
}
