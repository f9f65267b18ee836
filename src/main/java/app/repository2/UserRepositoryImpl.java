/*
 * Implements TeamApi by turning account and profile network calls into RxJava Observables and
 * mapping each reply to the app's own types. Most replies are reduced to a GenericResponse2 that
 * holds only the error code and message. The three unlink calls emit true for any reply and leave
 * failures to the stream's error path. Profile fetches and profile updates also write the mapped
 * user into the local cache that getTier reads through observeUser, and logout blanks the stored
 * JWT. These cache and session writes run inside map, so they happen only when a reply is emitted;
 * isTierAllowed is the one call that saves immediately.
 */
package app.repository2;

import io.reactivex.Observable;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import account.remote.AccountRepository2;
import api.response.GenericResponse2;
import app.format.DateFormatter;
import app.forms.ChangePasswordForm;
import app.forms.ConvertForm;
import app.forms.UserForm;
import app.mapper.UserMapper;
import app.model.User;
import app.profile.api.TeamApi;
import app.repository.SessionRepository;
import app.repository.UserRepository;

import sg.com.talbera.data.database.entity.UserEntity;
import sg.com.talbera.data.model.request.ChangePasswordRequest;
import sg.com.talbera.data.model.request.ConvertErRequest;
import sg.com.talbera.data.model.request.LinkSocialRequest;
import sg.com.talbera.data.model.request.UpdateUserRequest;
import sg.com.talbera.data.model.response.GenericResponse;
import sg.com.talbera.data.model.response.HomeResponse;
import sg.com.talbera.data.model.response.MemberProfileData;
import sg.com.talbera.data.model.response.ProfileResponse;

public final class UserRepositoryImpl implements TeamApi {
   @NotNull
   private final AccountRepository2 networkUserDataSource;
   /**
    * Local user cache: written by findTier, updateTeam and isTierAllowed, cleared by refreshTeams,
    * and read by getTier.
    */
   @NotNull
   private final UserRepository cacheUserDataSource;
   /**
    * Session store: it supplies the JWT placed in social-link request bodies and receives the
    * blank JWT on logout.
    */
   @NotNull
   private final SessionRepository cacheAuthenticationDataSource;
   @NotNull
   private final UserMapper userMapper;
   /**
    * Converts the form's date of birth for the profile update request.
    */
   @NotNull
   private final DateFormatter dateUtils;

   public UserRepositoryImpl(@NotNull AccountRepository2 networkUserDataSource, @NotNull UserRepository cacheUserDataSource, @NotNull SessionRepository cacheAuthenticationDataSource, @NotNull UserMapper userMapper, @NotNull DateFormatter dateUtils) {
      super();
      Intrinsics.checkNotNullParameter(networkUserDataSource, "networkUserDataSource");
      Intrinsics.checkNotNullParameter(cacheUserDataSource, "cacheUserDataSource");
      Intrinsics.checkNotNullParameter(cacheAuthenticationDataSource, "cacheAuthenticationDataSource");
      Intrinsics.checkNotNullParameter(userMapper, "userMapper");
      Intrinsics.checkNotNullParameter(dateUtils, "dateUtils");
      this.networkUserDataSource = networkUserDataSource;
      this.cacheUserDataSource = cacheUserDataSource;
      this.cacheAuthenticationDataSource = cacheAuthenticationDataSource;
      this.userMapper = userMapper;
      this.dateUtils = dateUtils;
   }

   @NotNull
   @Override
   public Observable<GenericResponse2> joinTeam(@NotNull String jwt, @NotNull String cardNumber) {
      Intrinsics.checkNotNullParameter(jwt, "jwt");
      Intrinsics.checkNotNullParameter(cardNumber, "cardNumber");
      // Adds a member card by its number; the reply becomes an error code and message pair.
      Observable result = this.networkUserDataSource.addMemberCard(jwt, cardNumber).map(UserRepositoryImpl::toAddCardResult);
      Intrinsics.checkNotNullExpressionValue(result, "networkUserDataSource.ad\u2026it.message)\n            }");
      return result;
   }

   @NotNull
   @Override
   public Observable<UserForm> getTeamDetails(@NotNull String jwt) {
      Intrinsics.checkNotNullParameter(jwt, "jwt");
      // Member profile data is mapped to a UserForm without touching the cache, unlike findTier.
      Observable result = this.networkUserDataSource.getMemberProfile(jwt).map(data -> toUserForm(this, data));
      Intrinsics.checkNotNullExpressionValue(result, "networkUserDataSource.ge\u2026ataToDomain(it)\n        }");
      return result;
   }

   @NotNull
   @Override
   public Observable<Boolean> isTeamActive(@NotNull String jwt) {
      Intrinsics.checkNotNullParameter(jwt, "jwt");
      // Unlinks Google. It emits true for every reply whatever the reply's error code, so only a
      // stream error signals failure.
      Observable result = this.networkUserDataSource.unlinkGoogle(jwt).map(UserRepositoryImpl::acknowledgeUnlinkAccount);
      Intrinsics.checkNotNullExpressionValue(result, "networkUserDataSource.un\u2026            .map { true }");
      return result;
   }

   @NotNull
   @Override
   public Observable<Boolean> isTeamFull(@NotNull String jwt) {
      Intrinsics.checkNotNullParameter(jwt, "jwt");
      // Unlinks Apple with the same always-true mapping.
      Observable result = this.networkUserDataSource.unlinkApple(jwt).map(UserRepositoryImpl::acknowledgeUnlinkDevice);
      Intrinsics.checkNotNullExpressionValue(result, "networkUserDataSource.un\u2026            .map { true }");
      return result;
   }

   @NotNull
   @Override
   public Observable<User> getTier() {
      // Maps each cached UserEntity emitted by observeUser to a User; no network call is made.
      Observable result = this.cacheUserDataSource.observeUser().map(entity -> toUserFromEntity(this, entity));
      Intrinsics.checkNotNullExpressionValue(result, "cacheUserDataSource.getU\u2026oDomain(it)\n            }");
      return result;
   }

   @NotNull
   @Override
   public Observable<Boolean> isTeamMember(@NotNull String jwt) {
      Intrinsics.checkNotNullParameter(jwt, "jwt");
      // Unlinks Facebook with the same always-true mapping.
      Observable result = this.networkUserDataSource.unlinkFacebook(jwt).map(UserRepositoryImpl::acknowledgeUnblock);
      Intrinsics.checkNotNullExpressionValue(result, "networkUserDataSource.un\u2026            .map { true }");
      return result;
   }

   @NotNull
   @Override
   public Observable<GenericResponse2> leaveTeam(@NotNull String jwt) {
      Intrinsics.checkNotNullParameter(jwt, "jwt");
      // For each reply, the stored JWT is blanked before the code and message are returned,
      // whether or not the code reports success. A stream error leaves the JWT in place.
      Observable result = this.networkUserDataSource.logout(jwt).map(response -> toLogoutResult(this, response));
      Intrinsics.checkNotNullExpressionValue(result, "networkUserDataSource.lo\u2026it.message)\n            }");
      return result;
   }

   @NotNull
   @Override
   public Observable<Boolean> isTierAllowed(@NotNull User user) {
      Intrinsics.checkNotNullParameter(user, "user");
      // Observable.just takes a value that is already computed, so the user is mapped and saved as
      // soon as this method runs, before any subscription. The Boolean returned by saveUser is
      // what gets emitted.
      Observable result = Observable.just(this.cacheUserDataSource.saveUser(this.userMapper.toUserEntity(user)));
      Intrinsics.checkNotNullExpressionValue(result, "just(\n            cacheU\u2026ToEntity(user))\n        )");
      return result;
   }

   @NotNull
   @Override
   public Observable<GenericResponse2> inviteMember(@NotNull String provider, @NotNull String token) {
      Intrinsics.checkNotNullParameter(provider, "provider");
      Intrinsics.checkNotNullParameter(token, "token");
      // The request carries the provider token, the provider name, the fixed platform "android"
      // and the JWT read from the session store when this method is called, not at subscription.
      Observable result = this.networkUserDataSource.linkSocial(new LinkSocialRequest(token, provider, "android", this.cacheAuthenticationDataSource.getJwt())).map(UserRepositoryImpl::toLinkSocialResult);
      Intrinsics.checkNotNullExpressionValue(result, "networkUserDataSource.li\u2026.errorCode, it.message) }");
      return result;
   }

   @NotNull
   @Override
   public Observable<GenericResponse2> createTeam(@NotNull String jwt, @NotNull String provider, @NotNull String token) {
      Intrinsics.checkNotNullParameter(jwt, "jwt");
      Intrinsics.checkNotNullParameter(provider, "provider");
      Intrinsics.checkNotNullParameter(token, "token");
      // Unlike inviteMember, the caller's jwt is passed to linkSocialProfile as a separate
      // argument, while the request body still carries the session store's JWT.
      Observable result = this.networkUserDataSource.linkSocialProfile(jwt, new LinkSocialRequest(token, provider, "android", this.cacheAuthenticationDataSource.getJwt())).map(UserRepositoryImpl::toLinkSocialUserResult);
      Intrinsics.checkNotNullExpressionValue(result, "networkUserDataSource.li\u2026.errorCode, it.message) }");
      return result;
   }

   @NotNull
   @Override
   public Observable<GenericResponse2> updateTeamPreferences(@NotNull String jwt, @NotNull ConvertForm form) {
      Intrinsics.checkNotNullParameter(jwt, "jwt");
      Intrinsics.checkNotNullParameter(form, "form");
      // Builds the conversion request from the form's card id, ipoints and rebates amount, in that
      // order.
      Observable result = this.networkUserDataSource.convertEr(jwt, new ConvertErRequest(form.getCardId(), form.getIpoints(), form.getRebatesAmount())).map(UserRepositoryImpl::toExchangeErResult);
      Intrinsics.checkNotNullExpressionValue(result, "networkUserDataSource.ex\u2026.errorCode, it.message) }");
      return result;
   }

   @NotNull
   @Override
   public Observable<GenericResponse2> updateTeam(@NotNull String jwt, @NotNull UserForm form) {
      Intrinsics.checkNotNullParameter(jwt, "jwt");
      Intrinsics.checkNotNullParameter(form, "form");
      // Gender "M" is sent as "1" and any other value, including an empty one, as "2". The date of
      // birth goes through toIsoDate, and the four contact-preference flags are passed through
      // unchanged.
      Observable result = this.networkUserDataSource.updateProfile(jwt, new UpdateUserRequest(form.getEmail(), form.getFirstName(), form.getLastName(), form.getMobileCode(), form.getMobile(), this.dateUtils.toIsoDate(form.getDob()), Intrinsics.areEqual(form.getGender(), "M") ? "1" : "2", form.getNationality(), form.getNationalityCode(), form.getCity(), form.getCountry(), form.getAddress(), form.getUnitNo(), form.getBuildingName(), form.getPostalCode(), form.isPhoneCall(), form.isSendSms(), form.isSendEmail(), form.isSendMail())).map(response -> toUpdateUserResult(this, response));
      Intrinsics.checkNotNullExpressionValue(result, "networkUserDataSource.up\u2026it.message)\n            }");
      return result;
   }

   @NotNull
   @Override
   public Observable<GenericResponse2> authenticateTeam(@NotNull String jwt, @NotNull ChangePasswordForm form) {
      Intrinsics.checkNotNullParameter(jwt, "jwt");
      Intrinsics.checkNotNullParameter(form, "form");
      // Old and new passwords are sent as given, and the reply is reduced to its code and message.
      Observable result = this.networkUserDataSource.updatePassword(jwt, new ChangePasswordRequest(form.getOldPassword(), form.getNewPassword())).map(UserRepositoryImpl::toChangePasswordResult);
      Intrinsics.checkNotNullExpressionValue(result, "networkUserDataSource.up\u2026.errorCode, it.message) }");
      return result;
   }

   @NotNull
   @Override
   public Observable<User> findTier(@NotNull String jwt) {
      Intrinsics.checkNotNullParameter(jwt, "jwt");
      // Fetches the profile, caches it, then emits the mapped User.
      Observable result = this.networkUserDataSource.getProfile(jwt).map(response -> toUserFromProfile(this, response));
      Intrinsics.checkNotNullExpressionValue(result, "networkUserDataSource.ge\u2026oDomain(it)\n            }");
      return result;
   }

   @Override
   public void refreshTeams() {
      // Clears only the local user cache; the session JWT is left as it is.
      this.cacheUserDataSource.clear();
   }

   private static final User toUserFromProfile(UserRepositoryImpl this$0, ProfileResponse it) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      Intrinsics.checkNotNullParameter(it, "it");
      // The cache write comes first, so a User is emitted only after its entity has been saved. If
      // saveUser throws, map turns the exception into a stream error instead.
      this$0.cacheUserDataSource.saveUser(this$0.userMapper.profileResponseToEntity(it));
      return this$0.userMapper.fromProfileResponse(it);
   }

   private static final User toUserFromEntity(UserRepositoryImpl this$0, UserEntity it) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      Intrinsics.checkNotNullParameter(it, "it");
      return this$0.userMapper.entityToUser(it);
   }

   private static final GenericResponse2 toLinkSocialResult(GenericResponse it) {
      Intrinsics.checkNotNullParameter(it, "it");
      // Copies only the error code and message. Several helpers below build the same pair from
      // their replies.
      return new GenericResponse2(it.getErrorCode(), it.getMessage());
   }

   private static final GenericResponse2 toLinkSocialUserResult(GenericResponse it) {
      Intrinsics.checkNotNullParameter(it, "it");
      return new GenericResponse2(it.getErrorCode(), it.getMessage());
   }

   private static final GenericResponse2 toExchangeErResult(GenericResponse it) {
      Intrinsics.checkNotNullParameter(it, "it");
      return new GenericResponse2(it.getErrorCode(), it.getMessage());
   }

   private static final Boolean acknowledgeUnlinkAccount(GenericResponse it) {
      Intrinsics.checkNotNullParameter(it, "it");
      // The reply's contents are not inspected; reaching this mapper counts as success.
      return true;
   }

   private static final Boolean acknowledgeUnlinkDevice(GenericResponse it) {
      Intrinsics.checkNotNullParameter(it, "it");
      return true;
   }

   private static final Boolean acknowledgeUnblock(GenericResponse it) {
      Intrinsics.checkNotNullParameter(it, "it");
      return true;
   }

   private static final GenericResponse2 toLogoutResult(UserRepositoryImpl this$0, GenericResponse it) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      Intrinsics.checkNotNullParameter(it, "it");
      this$0.cacheAuthenticationDataSource.saveJwt("");
      return new GenericResponse2(it.getErrorCode(), it.getMessage());
   }

   private static final GenericResponse2 toAddCardResult(GenericResponse it) {
      Intrinsics.checkNotNullParameter(it, "it");
      return new GenericResponse2(it.getErrorCode(), it.getMessage());
   }

   private static final UserForm toUserForm(UserRepositoryImpl this$0, MemberProfileData it) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      Intrinsics.checkNotNullParameter(it, "it");
      return this$0.userMapper.toUserProfile(it);
   }

   private static final GenericResponse2 toChangePasswordResult(GenericResponse it) {
      Intrinsics.checkNotNullParameter(it, "it");
      return new GenericResponse2(it.getErrorCode(), it.getMessage());
   }

   private static final GenericResponse2 toUpdateUserResult(UserRepositoryImpl this$0, HomeResponse it) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      Intrinsics.checkNotNullParameter(it, "it");
      // The HomeResponse is mapped to an entity and cached before the code and message are
      // returned, regardless of the reply's error code.
      UserEntity user = this$0.userMapper.homeResponseToEntity(it);
      this$0.cacheUserDataSource.saveUser(user);
      return new GenericResponse2(it.getErrorCode(), it.getMessage());
   }
}
