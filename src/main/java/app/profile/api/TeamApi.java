/*
 * Every method returns an Observable except refreshTeams, which returns nothing. getTeamDetails
 * yields a UserForm, the same type updateTeam sends back. getTier and findTier yield a User, which
 * isTierAllowed takes.
 */
package app.profile.api;

import app.model.User;
import app.forms.ChangePasswordForm;
import app.forms.ConvertForm;
import app.forms.UserForm;
import api.response.GenericResponse2;
import io.reactivex.Observable;

public interface TeamApi {
	Observable<GenericResponse2> joinTeam(String id, String key);

	Observable<UserForm> getTeamDetails(String id);

	Observable<Boolean> isTeamActive(String id);

	Observable<Boolean> isTeamFull(String id);

	Observable<User> getTier();

	Observable<Boolean> isTeamMember(String id);

	Observable<GenericResponse2> leaveTeam(String id);

	Observable<Boolean> isTierAllowed(User user);

	Observable<GenericResponse2> inviteMember(String id, String key);

	Observable<GenericResponse2> updateTeamPreferences(String id, ConvertForm form);

	Observable<GenericResponse2> createTeam(String id, String key, String key2);

	Observable<GenericResponse2> updateTeam(String id, UserForm form);

	Observable<GenericResponse2> authenticateTeam(String id, ChangePasswordForm form);

	Observable<User> findTier(String id);

	void refreshTeams();
}
