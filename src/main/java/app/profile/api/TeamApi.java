package app.profile.api;

import app.model.User;
import app.forms.ChangePasswordForm;
import app.forms.ConvertForm;
import app.forms.UserForm;
import api.response.GenericResponse2;
import i.b.e_2;

/**
 * UserForm is both the result of getTeamDetails and the argument of updateTeam. refreshTeams
 * returns nothing.
 */
public interface TeamApi {
	e_2<GenericResponse2> joinTeam(String id, String key);

	e_2<UserForm> getTeamDetails(String id);

	e_2<Boolean> isTeamActive(String id);

	e_2<Boolean> isTeamFull(String id);

	e_2<User> getTier();

	e_2<Boolean> isTeamMember(String id);

	e_2<GenericResponse2> leaveTeam(String id);

	/**
	 * Takes a User, the same type that getTier and findTier return.
	 */
	e_2<Boolean> isTierAllowed(User user);

	e_2<GenericResponse2> inviteMember(String id, String key);

	e_2<GenericResponse2> updateTeamPreferences(String id, ConvertForm form);

	e_2<GenericResponse2> createTeam(String id, String key, String key2);

	e_2<GenericResponse2> updateTeam(String id, UserForm form);

	e_2<GenericResponse2> authenticateTeam(String id, ChangePasswordForm form);

	e_2<User> findTier(String id);

	void refreshTeams();
}
