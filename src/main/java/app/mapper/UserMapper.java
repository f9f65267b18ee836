/*
 * Converts user records between several shapes: the response objects for profile, home and login
 * requests, an editable form object, the User model and the UserEntity storage row. Every
 * converter that reads nullable data replaces a missing string with "", a missing flag with false
 * and a missing nationality with -1, so those converters never pass a null field on. The response
 * converters call getData() again for each field rather than holding one reference. The home and
 * login converters also step through getUser(), and a null at any level counts the same as a null
 * field. The class keeps no fields, so its methods share no state and can be called in any order.
 */
package app.mapper;

import kotlin.jvm.internal.Intrinsics;

import app.format.DateFormatter;
import app.model.User;
import app.forms.UserForm;

import sg.com.talbera.data.database.entity.UserEntity;
import sg.com.talbera.data.model.response.HomeData;
import sg.com.talbera.data.model.response.HomeResponse;
import sg.com.talbera.data.model.response.LoginDataResponse;
import sg.com.talbera.data.model.response.LoginResponse;
import sg.com.talbera.data.model.response.MemberProfileData;
import sg.com.talbera.data.model.response.ProfileDataResponse;
import sg.com.talbera.data.model.response.ProfileResponse;

/**
 * Has no fields and no method writes to the instance, so one mapper can serve any number of
 * conversions, from any caller, in any order.
 */
public final class UserMapper {

/**
 * Rejects a null formatter at construction through the Kotlin parameter check, which throws before
 * the mapper exists, so no conversion can run with that argument missing.
 */
public UserMapper(DateFormatter dateUtils) {
    Intrinsics.checkNotNullParameter(dateUtils, "dateUtils");
}

/**
 * Builds the form object by position, so the twenty-two arguments must keep the order UserForm's
 * constructor declares: fifteen strings (email through postalCode) and then seven flags. Swapping
 * two of the same type would still compile but would move data into the wrong field. Nationality
 * travels here as text together with its code, unlike the int nationality carried by User.
 */
public final UserForm toUserProfile(MemberProfileData data) {
    // This check throws when data itself is null, so the null fallbacks in the constructor call
    // only guard individual fields, never the object.
    Intrinsics.checkNotNullParameter(data, "data");
    // Each string getter that returns null becomes "", and each null Boolean becomes false. Gender
    // is the only value recoded: an Integer 1 gives "M", and every other number, and also null,
    // gives "F". For example, gender 1 shows "M", while gender 2 or no gender at all both show
    // "F".
    return new UserForm(
        data.getEmail() == null ? "" : data.getEmail(),
        data.getFirstName() == null ? "" : data.getFirstName(),
        data.getLastName() == null ? "" : data.getLastName(),
        data.getMobileCode() == null ? "" : data.getMobileCode(),
        data.getMobile() == null ? "" : data.getMobile(),
        data.getDateOfBirth() == null ? "" : data.getDateOfBirth(),
        data.getGender() != null && data.getGender().intValue() == 1 ? "M" : "F",
        data.getNationality() == null ? "" : data.getNationality(),
        data.getNationalityCode() == null ? "" : data.getNationalityCode(),
        data.getCity() == null ? "" : data.getCity(),
        data.getCountry() == null ? "" : data.getCountry(),
        data.getAddress() == null ? "" : data.getAddress(),
        data.getUnitNo() == null ? "" : data.getUnitNo(),
        data.getBuildingName() == null ? "" : data.getBuildingName(),
        data.getPostalCode() == null ? "" : data.getPostalCode(),
        data.getPhoneCall() == null ? false : data.getPhoneCall().booleanValue(),
        data.getSendSms() == null ? false : data.getSendSms().booleanValue(),
        data.getSendEmail() == null ? false : data.getSendEmail().booleanValue(),
        data.getSendMail() == null ? false : data.getSendMail().booleanValue(),
        data.isLinkApple() == null ? false : data.isLinkApple().booleanValue(),
        data.isLinkFacebook() == null ? false : data.isLinkFacebook().booleanValue(),
        data.isLinkGoogle() == null ? false : data.isLinkGoogle().booleanValue()
    );
}

/**
 * Flattens a profile response into a User. Every field follows one pattern: start from the
 * default, fetch getData() fresh, and overwrite the default only when both the data object and the
 * field are non-null. When getData() returns null, every block keeps its default. The result is
 * then a User of empty strings, false flags and nationality -1, not an exception.
 */
public final User fromProfileResponse(ProfileResponse response) {
    // Only the response wrapper is required; its data and every field inside may be null without
    // stopping the conversion.
    Intrinsics.checkNotNullParameter(response, "response");
    // Starting from "" guarantees the User constructor receives a non-null ipc whether the data
    // object or the value is the missing part.
    String ipc = "";
    ProfileDataResponse ipcSource = response.getData();
    if (ipcSource != null) {
        String ipcValue = ipcSource.getIpc();
        ipc = ipcValue != null ? ipcValue : "";
    }

    String email = "";
    ProfileDataResponse emailSource = response.getData();
    if (emailSource != null) {
        String emailValue = emailSource.getEmail();
        email = emailValue != null ? emailValue : "";
    }

    String name = "";
    ProfileDataResponse nameSource = response.getData();
    if (nameSource != null) {
        String nameValue = nameSource.getName();
        name = nameValue != null ? nameValue : "";
    }

    String mobile = "";
    ProfileDataResponse mobileSource = response.getData();
    if (mobileSource != null) {
        String mobileValue = mobileSource.getMobile();
        mobile = mobileValue != null ? mobileValue : "";
    }

    String dob = "";
    ProfileDataResponse dobSource = response.getData();
    if (dobSource != null) {
        String dobValue = dobSource.getDob();
        dob = dobValue != null ? dobValue : "";
    }

    // Gender is passed through as whatever text the response holds, with no recoding, unlike the
    // number-to-"M"/"F" mapping in toUserProfile.
    String gender = "";
    ProfileDataResponse genderSource = response.getData();
    if (genderSource != null) {
        String genderValue = genderSource.getGender();
        gender = genderValue != null ? genderValue : "";
    }

    // Nationality is numeric and stays -1 when the data object or the value is absent. Any Number
    // present is narrowed with intValue, so an integral 65 stays 65, while a fractional value
    // would lose its fraction.
    int nationality = -1;
    ProfileDataResponse nationalitySource = response.getData();
    if (nationalitySource != null) {
        Number nationalityValue = nationalitySource.getNationality();
        if (nationalityValue != null) {
            nationality = nationalityValue.intValue();
        }
    }

    String address = "";
    ProfileDataResponse addressSource = response.getData();
    if (addressSource != null) {
        String addressValue = addressSource.getAddress();
        address = addressValue != null ? addressValue : "";
    }

    String unitNo = "";
    ProfileDataResponse unitNoSource = response.getData();
    if (unitNoSource != null) {
        String unitNoValue = unitNoSource.getUnitNo();
        unitNo = unitNoValue != null ? unitNoValue : "";
    }

    String buildingName = "";
    ProfileDataResponse buildingNameSource = response.getData();
    if (buildingNameSource != null) {
        String buildingNameValue = buildingNameSource.getBuildingName();
        buildingName = buildingNameValue != null ? buildingNameValue : "";
    }

    String postalCode = "";
    ProfileDataResponse postalCodeSource = response.getData();
    if (postalCodeSource != null) {
        String postalCodeValue = postalCodeSource.getPostalCode();
        postalCode = postalCodeValue != null ? postalCodeValue : "";
    }

    // Each of the four contact flags defaults to false, and only a non-null Boolean replaces that
    // default. A missing flag and an explicit false therefore produce the same User, and the two
    // cases cannot be told apart afterwards.
    boolean phoneCall = false;
    ProfileDataResponse phoneCallSource = response.getData();
    if (phoneCallSource != null) {
        Boolean phoneCallValue = phoneCallSource.getPhoneCall();
        phoneCall = phoneCallValue != null ? phoneCallValue.booleanValue() : false;
    }

    boolean sendSms = false;
    ProfileDataResponse sendSmsSource = response.getData();
    if (sendSmsSource != null) {
        Boolean sendSmsValue = sendSmsSource.getSendSms();
        sendSms = sendSmsValue != null ? sendSmsValue.booleanValue() : false;
    }

    boolean sendEmail = false;
    ProfileDataResponse sendEmailSource = response.getData();
    if (sendEmailSource != null) {
        Boolean sendEmailValue = sendEmailSource.getSendEmail();
        sendEmail = sendEmailValue != null ? sendEmailValue.booleanValue() : false;
    }

    boolean sendMail = false;
    ProfileDataResponse sendMailSource = response.getData();
    if (sendMailSource != null) {
        Boolean sendMailValue = sendMailSource.getSendMail();
        sendMail = sendMailValue != null ? sendMailValue.booleanValue() : false;
    }

    // The response's facebook id becomes the User's fbId, the sixteenth constructor argument.
    String fbId = "";
    ProfileDataResponse fbIdSource = response.getData();
    if (fbIdSource != null) {
        String fbIdValue = fbIdSource.getFacebookId();
        fbId = fbIdValue != null ? fbIdValue : "";
    }

    String googleId = "";
    ProfileDataResponse googleIdSource = response.getData();
    if (googleIdSource != null) {
        String googleIdValue = googleIdSource.getGoogleId();
        googleId = googleIdValue != null ? googleIdValue : "";
    }

    // The apple id is read with a ternary rather than the if-block used for the other fields, but
    // the outcome matches. A null data object and a null id both leave appleId null here, and the
    // check below turns either into "".
    ProfileDataResponse appleIdSource = response.getData();
    String appleId = appleIdSource == null
        ? null
        : appleIdSource.getAppleId();
    if (appleId == null) {
        appleId = "";
    }

    // Argument order is ipc, email, name, mobile, dob, gender, nationality, address, unitNo,
    // buildingName, postalCode, then phoneCall, sendSms, sendEmail and sendMail, then the
    // facebook, google and apple ids. Most values are Strings, so a reordering would compile and
    // silently swap data.
    return new User(
        ipc,
        email,
        name,
        mobile,
        dob,
        gender,
        nationality,
        address,
        unitNo,
        buildingName,
        postalCode,
        phoneCall,
        sendSms,
        sendEmail,
        sendMail,
        fbId,
        googleId,
        appleId
    );
}

/**
 * Builds the storage row straight from a profile response, with the same per-field defaults as
 * fromProfileResponse. A response without data therefore gives a row of empty strings, false flags
 * and nationality -1. A change to how one field is read or defaulted in either method needs the
 * same change in the other, or the stored row and the in-memory User will differ for the same
 * response.
 */
public final UserEntity profileResponseToEntity(ProfileResponse response) {
    // The null check covers only the wrapper; a null getData() is handled below by falling back to
    // defaults field by field.
    Intrinsics.checkNotNullParameter(response, "response");
    String ipc = "";
    ProfileDataResponse ipcSource = response.getData();
    if (ipcSource != null) {
        String ipcValue = ipcSource.getIpc();
        ipc = ipcValue != null ? ipcValue : "";
    }

    String email = "";
    ProfileDataResponse emailSource = response.getData();
    if (emailSource != null) {
        String emailValue = emailSource.getEmail();
        email = emailValue != null ? emailValue : "";
    }

    String name = "";
    ProfileDataResponse nameSource = response.getData();
    if (nameSource != null) {
        String nameValue = nameSource.getName();
        name = nameValue != null ? nameValue : "";
    }

    String mobile = "";
    ProfileDataResponse mobileSource = response.getData();
    if (mobileSource != null) {
        String mobileValue = mobileSource.getMobile();
        mobile = mobileValue != null ? mobileValue : "";
    }

    String dob = "";
    ProfileDataResponse dobSource = response.getData();
    if (dobSource != null) {
        String dobValue = dobSource.getDob();
        dob = dobValue != null ? dobValue : "";
    }

    String gender = "";
    ProfileDataResponse genderSource = response.getData();
    if (genderSource != null) {
        String genderValue = genderSource.getGender();
        gender = genderValue != null ? genderValue : "";
    }

    // Uses the same -1 default and intValue narrowing as the User path, so the row and the model
    // agree when nationality is missing.
    int nationality = -1;
    ProfileDataResponse nationalitySource = response.getData();
    if (nationalitySource != null) {
        Number nationalityValue = nationalitySource.getNationality();
        if (nationalityValue != null) {
            nationality = nationalityValue.intValue();
        }
    }

    String address = "";
    ProfileDataResponse addressSource = response.getData();
    if (addressSource != null) {
        String addressValue = addressSource.getAddress();
        address = addressValue != null ? addressValue : "";
    }

    String unitNo = "";
    ProfileDataResponse unitNoSource = response.getData();
    if (unitNoSource != null) {
        String unitNoValue = unitNoSource.getUnitNo();
        unitNo = unitNoValue != null ? unitNoValue : "";
    }

    String buildingName = "";
    ProfileDataResponse buildingNameSource = response.getData();
    if (buildingNameSource != null) {
        String buildingNameValue = buildingNameSource.getBuildingName();
        buildingName = buildingNameValue != null ? buildingNameValue : "";
    }

    String postalCode = "";
    ProfileDataResponse postalCodeSource = response.getData();
    if (postalCodeSource != null) {
        String postalCodeValue = postalCodeSource.getPostalCode();
        postalCode = postalCodeValue != null ? postalCodeValue : "";
    }

    // Flags follow the same rule as in fromProfileResponse: a null data object or a null Boolean
    // both store false.
    boolean phoneCall = false;
    ProfileDataResponse phoneCallSource = response.getData();
    if (phoneCallSource != null) {
        Boolean phoneCallValue = phoneCallSource.getPhoneCall();
        phoneCall = phoneCallValue != null ? phoneCallValue.booleanValue() : false;
    }

    boolean sendSms = false;
    ProfileDataResponse sendSmsSource = response.getData();
    if (sendSmsSource != null) {
        Boolean sendSmsValue = sendSmsSource.getSendSms();
        sendSms = sendSmsValue != null ? sendSmsValue.booleanValue() : false;
    }

    boolean sendEmail = false;
    ProfileDataResponse sendEmailSource = response.getData();
    if (sendEmailSource != null) {
        Boolean sendEmailValue = sendEmailSource.getSendEmail();
        sendEmail = sendEmailValue != null ? sendEmailValue.booleanValue() : false;
    }

    boolean sendMail = false;
    ProfileDataResponse sendMailSource = response.getData();
    if (sendMailSource != null) {
        Boolean sendMailValue = sendMailSource.getSendMail();
        sendMail = sendMailValue != null ? sendMailValue.booleanValue() : false;
    }

    String fbId = "";
    ProfileDataResponse fbIdSource = response.getData();
    if (fbIdSource != null) {
        String fbIdValue = fbIdSource.getFacebookId();
        fbId = fbIdValue != null ? fbIdValue : "";
    }

    String googleId = "";
    ProfileDataResponse googleIdSource = response.getData();
    if (googleIdSource != null) {
        String googleIdValue = googleIdSource.getGoogleId();
        googleId = googleIdValue != null ? googleIdValue : "";
    }

    // Both null cases, a missing data object and a missing id, leave appleId null and are merged
    // into "" by the single check that follows.
    ProfileDataResponse appleIdSource = response.getData();
    String appleId = appleIdSource == null
        ? null
        : appleIdSource.getAppleId();
    if (appleId == null) {
        appleId = "";
    }

    // Uses the same argument order as the User built in fromProfileResponse, so toUserEntity and
    // entityToUser can move values position by position between the two types.
    return new UserEntity(
        ipc,
        email,
        name,
        mobile,
        dob,
        gender,
        nationality,
        address,
        unitNo,
        buildingName,
        postalCode,
        phoneCall,
        sendSms,
        sendEmail,
        sendMail,
        fbId,
        googleId,
        appleId
    );
}

/**
 * Copies a User into a storage row field by field, with no defaults and no checks on individual
 * values. Only the User reference itself is null-checked, so whatever its getters return is
 * written as is.
 */
public final UserEntity toUserEntity(User user) {
    Intrinsics.checkNotNullParameter(user, "user");
    // The User's fbId fills the sixteenth argument, the same slot that entityToUser reads back
    // through getFacebookId.
    return new UserEntity(
        user.getIpc(),
        user.getEmail(),
        user.getName(),
        user.getMobile(),
        user.getDob(),
        user.getGender(),
        user.getNationality(),
        user.getAddress(),
        user.getUnitNo(),
        user.getBuildingName(),
        user.getPostalCode(),
        user.getPhoneCall(),
        user.getSendSms(),
        user.getSendEmail(),
        user.getSendMail(),
        user.getFbId(),
        user.getGoogleId(),
        user.getAppleId()
    );
}

/**
 * Reverses toUserEntity. The four flags are read through the entity's is-prefixed getters and the
 * facebook id through getFacebookId, and each value goes into the same User position that
 * toUserEntity read it from. Like toUserEntity, it applies no defaults, so only the entity
 * reference is checked.
 */
public final User entityToUser(UserEntity entity) {
    Intrinsics.checkNotNullParameter(entity, "entity");
    return new User(
        entity.getIpc(),
        entity.getEmail(),
        entity.getName(),
        entity.getMobile(),
        entity.getDob(),
        entity.getGender(),
        entity.getNationality(),
        entity.getAddress(),
        entity.getUnitNo(),
        entity.getBuildingName(),
        entity.getPostalCode(),
        entity.isPhoneCall(),
        entity.isSendSms(),
        entity.isSendEmail(),
        entity.isSendMail(),
        entity.getFacebookId(),
        entity.getGoogleId(),
        entity.getAppleId()
    );
}

/**
 * Builds a User from a home response, where the user fields sit one level deeper under
 * getData().getUser(). A null at either level, or a null field, keeps that field's default. For
 * example, a response with data present but user null gives a User whose strings are all "", whose
 * four flags are false and whose nationality is -1.
 */
public final User fromHomeResponse(HomeResponse response) {
    Intrinsics.checkNotNullParameter(response, "response");
    String ipc = "";
    // Each block walks the data-to-user path afresh, and both null checks are needed because the
    // wrapper and its user can be missing independently of each other.
    HomeData ipcSource = response.getData();
    if (ipcSource != null) {
        ProfileDataResponse userData = ipcSource.getUser();
        if (userData != null) {
            String ipcValue = userData.getIpc();
            ipc = ipcValue != null ? ipcValue : "";
        }
    }
    String email = "";
    HomeData emailSource = response.getData();
    if (emailSource != null) {
        ProfileDataResponse userData = emailSource.getUser();
        if (userData != null) {
            String emailValue = userData.getEmail();
            email = emailValue != null ? emailValue : "";
        }
    }
    String name = "";
    HomeData nameSource = response.getData();
    if (nameSource != null) {
        ProfileDataResponse userData = nameSource.getUser();
        if (userData != null) {
            String nameValue = userData.getName();
            name = nameValue != null ? nameValue : "";
        }
    }
    String mobile = "";
    HomeData mobileSource = response.getData();
    if (mobileSource != null) {
        ProfileDataResponse userData = mobileSource.getUser();
        if (userData != null) {
            String mobileValue = userData.getMobile();
            mobile = mobileValue != null ? mobileValue : "";
        }
    }
    String dob = "";
    HomeData dobSource = response.getData();
    if (dobSource != null) {
        ProfileDataResponse userData = dobSource.getUser();
        if (userData != null) {
            String dobValue = userData.getDob();
            dob = dobValue != null ? dobValue : "";
        }
    }
    // Gender is kept as the response's text, the same as in the profile path, with no mapping to
    // "M" or "F".
    String gender = "";
    HomeData genderSource = response.getData();
    if (genderSource != null) {
        ProfileDataResponse userData = genderSource.getUser();
        if (userData != null) {
            String genderValue = userData.getGender();
            gender = genderValue != null ? genderValue : "";
        }
    }
    // Three checks guard nationality: data, user and the value itself. With data and user present
    // but nationality null it stays -1, and with a nationality of 12 it becomes 12.
    int nationality = -1;
    HomeData nationalitySource = response.getData();
    if (nationalitySource != null) {
        ProfileDataResponse userData = nationalitySource.getUser();
        if (userData != null) {
            Number nationalityValue = userData.getNationality();
            if (nationalityValue != null) {
                nationality = nationalityValue.intValue();
            }
        }
    }
    String address = "";
    HomeData addressSource = response.getData();
    if (addressSource != null) {
        ProfileDataResponse userData = addressSource.getUser();
        if (userData != null) {
            String addressValue = userData.getAddress();
            address = addressValue != null ? addressValue : "";
        }
    }
    String unitNo = "";
    HomeData unitNoSource = response.getData();
    if (unitNoSource != null) {
        ProfileDataResponse userData = unitNoSource.getUser();
        if (userData != null) {
            String unitNoValue = userData.getUnitNo();
            unitNo = unitNoValue != null ? unitNoValue : "";
        }
    }
    String buildingName = "";
    HomeData buildingNameSource = response.getData();
    if (buildingNameSource != null) {
        ProfileDataResponse userData = buildingNameSource.getUser();
        if (userData != null) {
            String buildingNameValue = userData.getBuildingName();
            buildingName = buildingNameValue != null ? buildingNameValue : "";
        }
    }
    String postalCode = "";
    HomeData postalCodeSource = response.getData();
    if (postalCodeSource != null) {
        ProfileDataResponse userData = postalCodeSource.getUser();
        if (userData != null) {
            String postalCodeValue = userData.getPostalCode();
            postalCode = postalCodeValue != null ? postalCodeValue : "";
        }
    }
    // The flag becomes true only when data, user and the Boolean are all present and the Boolean
    // is true; every other combination leaves false.
    boolean phoneCall = false;
    HomeData phoneCallSource = response.getData();
    if (phoneCallSource != null) {
        ProfileDataResponse userData = phoneCallSource.getUser();
        if (userData != null) {
            Boolean phoneCallValue = userData.getPhoneCall();
            phoneCall = phoneCallValue != null ? phoneCallValue.booleanValue() : false;
        }
    }
    boolean sendSms = false;
    HomeData sendSmsSource = response.getData();
    if (sendSmsSource != null) {
        ProfileDataResponse userData = sendSmsSource.getUser();
        if (userData != null) {
            Boolean sendSmsValue = userData.getSendSms();
            sendSms = sendSmsValue != null ? sendSmsValue.booleanValue() : false;
        }
    }
    boolean sendEmail = false;
    HomeData sendEmailSource = response.getData();
    if (sendEmailSource != null) {
        ProfileDataResponse userData = sendEmailSource.getUser();
        if (userData != null) {
            Boolean sendEmailValue = userData.getSendEmail();
            sendEmail = sendEmailValue != null ? sendEmailValue.booleanValue() : false;
        }
    }
    boolean sendMail = false;
    HomeData sendMailSource = response.getData();
    if (sendMailSource != null) {
        ProfileDataResponse userData = sendMailSource.getUser();
        if (userData != null) {
            Boolean sendMailValue = userData.getSendMail();
            sendMail = sendMailValue != null ? sendMailValue.booleanValue() : false;
        }
    }
    // The facebook id is read from the nested user and stored as fbId, matching the slot the
    // profile converters fill.
    String fbId = "";
    HomeData fbIdSource = response.getData();
    if (fbIdSource != null) {
        ProfileDataResponse userData = fbIdSource.getUser();
        if (userData != null) {
            String fbIdValue = userData.getFacebookId();
            fbId = fbIdValue != null ? fbIdValue : "";
        }
    }
    String googleId = "";
    HomeData googleIdSource = response.getData();
    if (googleIdSource != null) {
        ProfileDataResponse userData = googleIdSource.getUser();
        if (userData != null) {
            String googleIdValue = userData.getGoogleId();
            googleId = googleIdValue != null ? googleIdValue : "";
        }
    }
    // The apple id starts as null rather than "", and only the nested user can set it. The three
    // missing cases (no data, no user, no id) all reach the single null check below and end up as
    // "".
    String appleId = null;
    HomeData appleIdSource = response.getData();
    if (appleIdSource != null) {
        ProfileDataResponse userData = appleIdSource.getUser();
        if (userData != null) {
            appleId = userData.getAppleId();
        }
    }
    if (appleId == null) {
        appleId = "";
    }
    // Uses the same eighteen-argument order as every other User built in this class, with the
    // nationality int seventh and the facebook id sixteenth.
    return new User(
        ipc, email, name, mobile, dob, gender, nationality, address, unitNo, buildingName,
        postalCode, phoneCall, sendSms, sendEmail, sendMail, fbId, googleId, appleId
    );
}

/**
 * Builds a User from a login response using the same two-level walk and defaults as
 * fromHomeResponse. Only the wrapper type returned by getData() differs, so the same user payload
 * produces the same field values through either method.
 */
public final User fromLoginResponse(LoginResponse response) {
    Intrinsics.checkNotNullParameter(response, "response");
    String ipc = "";
    // A login response with no data, or with data but no user, leaves every field at its default
    // instead of raising an error.
    LoginDataResponse ipcSource = response.getData();
    if (ipcSource != null) {
        ProfileDataResponse userData = ipcSource.getUser();
        if (userData != null) {
            String ipcValue = userData.getIpc();
            ipc = ipcValue != null ? ipcValue : "";
        }
    }
    String email = "";
    LoginDataResponse emailSource = response.getData();
    if (emailSource != null) {
        ProfileDataResponse userData = emailSource.getUser();
        if (userData != null) {
            String emailValue = userData.getEmail();
            email = emailValue != null ? emailValue : "";
        }
    }
    String name = "";
    LoginDataResponse nameSource = response.getData();
    if (nameSource != null) {
        ProfileDataResponse userData = nameSource.getUser();
        if (userData != null) {
            String nameValue = userData.getName();
            name = nameValue != null ? nameValue : "";
        }
    }
    String mobile = "";
    LoginDataResponse mobileSource = response.getData();
    if (mobileSource != null) {
        ProfileDataResponse userData = mobileSource.getUser();
        if (userData != null) {
            String mobileValue = userData.getMobile();
            mobile = mobileValue != null ? mobileValue : "";
        }
    }
    String dob = "";
    LoginDataResponse dobSource = response.getData();
    if (dobSource != null) {
        ProfileDataResponse userData = dobSource.getUser();
        if (userData != null) {
            String dobValue = userData.getDob();
            dob = dobValue != null ? dobValue : "";
        }
    }
    String gender = "";
    LoginDataResponse genderSource = response.getData();
    if (genderSource != null) {
        ProfileDataResponse userData = genderSource.getUser();
        if (userData != null) {
            String genderValue = userData.getGender();
            gender = genderValue != null ? genderValue : "";
        }
    }
    // Nationality falls back to -1 unless data, user and value are all present, and a present
    // value is narrowed with intValue, the same as in the other converters.
    int nationality = -1;
    LoginDataResponse nationalitySource = response.getData();
    if (nationalitySource != null) {
        ProfileDataResponse userData = nationalitySource.getUser();
        if (userData != null) {
            Number nationalityValue = userData.getNationality();
            if (nationalityValue != null) {
                nationality = nationalityValue.intValue();
            }
        }
    }
    String address = "";
    LoginDataResponse addressSource = response.getData();
    if (addressSource != null) {
        ProfileDataResponse userData = addressSource.getUser();
        if (userData != null) {
            String addressValue = userData.getAddress();
            address = addressValue != null ? addressValue : "";
        }
    }
    String unitNo = "";
    LoginDataResponse unitNoSource = response.getData();
    if (unitNoSource != null) {
        ProfileDataResponse userData = unitNoSource.getUser();
        if (userData != null) {
            String unitNoValue = userData.getUnitNo();
            unitNo = unitNoValue != null ? unitNoValue : "";
        }
    }
    String buildingName = "";
    LoginDataResponse buildingNameSource = response.getData();
    if (buildingNameSource != null) {
        ProfileDataResponse userData = buildingNameSource.getUser();
        if (userData != null) {
            String buildingNameValue = userData.getBuildingName();
            buildingName = buildingNameValue != null ? buildingNameValue : "";
        }
    }
    String postalCode = "";
    LoginDataResponse postalCodeSource = response.getData();
    if (postalCodeSource != null) {
        ProfileDataResponse userData = postalCodeSource.getUser();
        if (userData != null) {
            String postalCodeValue = userData.getPostalCode();
            postalCode = postalCodeValue != null ? postalCodeValue : "";
        }
    }
    // Each flag is true only when the whole path exists and carries true; a missing level and an
    // explicit false both give false.
    boolean phoneCall = false;
    LoginDataResponse phoneCallSource = response.getData();
    if (phoneCallSource != null) {
        ProfileDataResponse userData = phoneCallSource.getUser();
        if (userData != null) {
            Boolean phoneCallValue = userData.getPhoneCall();
            phoneCall = phoneCallValue != null ? phoneCallValue.booleanValue() : false;
        }
    }
    boolean sendSms = false;
    LoginDataResponse sendSmsSource = response.getData();
    if (sendSmsSource != null) {
        ProfileDataResponse userData = sendSmsSource.getUser();
        if (userData != null) {
            Boolean sendSmsValue = userData.getSendSms();
            sendSms = sendSmsValue != null ? sendSmsValue.booleanValue() : false;
        }
    }
    boolean sendEmail = false;
    LoginDataResponse sendEmailSource = response.getData();
    if (sendEmailSource != null) {
        ProfileDataResponse userData = sendEmailSource.getUser();
        if (userData != null) {
            Boolean sendEmailValue = userData.getSendEmail();
            sendEmail = sendEmailValue != null ? sendEmailValue.booleanValue() : false;
        }
    }
    boolean sendMail = false;
    LoginDataResponse sendMailSource = response.getData();
    if (sendMailSource != null) {
        ProfileDataResponse userData = sendMailSource.getUser();
        if (userData != null) {
            Boolean sendMailValue = userData.getSendMail();
            sendMail = sendMailValue != null ? sendMailValue.booleanValue() : false;
        }
    }
    // The login user's facebook id becomes fbId in the sixteenth position, the same as in the home
    // and profile converters.
    String fbId = "";
    LoginDataResponse fbIdSource = response.getData();
    if (fbIdSource != null) {
        ProfileDataResponse userData = fbIdSource.getUser();
        if (userData != null) {
            String fbIdValue = userData.getFacebookId();
            fbId = fbIdValue != null ? fbIdValue : "";
        }
    }
    String googleId = "";
    LoginDataResponse googleIdSource = response.getData();
    if (googleIdSource != null) {
        ProfileDataResponse userData = googleIdSource.getUser();
        if (userData != null) {
            String googleIdValue = userData.getGoogleId();
            googleId = googleIdValue != null ? googleIdValue : "";
        }
    }
    // The apple id is again read with a null start and a single trailing check, so a missing
    // wrapper, user or id all become "".
    String appleId = null;
    LoginDataResponse appleIdSource = response.getData();
    if (appleIdSource != null) {
        ProfileDataResponse userData = appleIdSource.getUser();
        if (userData != null) {
            appleId = userData.getAppleId();
        }
    }
    if (appleId == null) {
        appleId = "";
    }
    // The positional order must match fromHomeResponse and the other User constructors in this
    // class, or identical payloads would map differently depending on which response they came
    // from.
    return new User(
        ipc, email, name, mobile, dob, gender, nationality, address, unitNo, buildingName,
        postalCode, phoneCall, sendSms, sendEmail, sendMail, fbId, googleId, appleId
    );
}

/**
 * Builds the storage row directly from a home response, using the same walk and defaults as
 * fromHomeResponse. A home response with no user therefore writes a row of empty strings, false
 * flags and nationality -1 rather than failing. The per-field logic is repeated instead of shared,
 * so an edit here needs to be mirrored in fromHomeResponse to keep the row and the User
 * consistent.
 */
public final UserEntity homeResponseToEntity(HomeResponse response) {
    Intrinsics.checkNotNullParameter(response, "response");
    String ipc = "";
    // getData() is fetched again for every field, and each field's own null checks decide its
    // value without relying on any earlier block.
    HomeData ipcSource = response.getData();
    if (ipcSource != null) {
        ProfileDataResponse userData = ipcSource.getUser();
        if (userData != null) {
            String ipcValue = userData.getIpc();
            ipc = ipcValue != null ? ipcValue : "";
        }
    }
    String email = "";
    HomeData emailSource = response.getData();
    if (emailSource != null) {
        ProfileDataResponse userData = emailSource.getUser();
        if (userData != null) {
            String emailValue = userData.getEmail();
            email = emailValue != null ? emailValue : "";
        }
    }
    String name = "";
    HomeData nameSource = response.getData();
    if (nameSource != null) {
        ProfileDataResponse userData = nameSource.getUser();
        if (userData != null) {
            String nameValue = userData.getName();
            name = nameValue != null ? nameValue : "";
        }
    }
    String mobile = "";
    HomeData mobileSource = response.getData();
    if (mobileSource != null) {
        ProfileDataResponse userData = mobileSource.getUser();
        if (userData != null) {
            String mobileValue = userData.getMobile();
            mobile = mobileValue != null ? mobileValue : "";
        }
    }
    String dob = "";
    HomeData dobSource = response.getData();
    if (dobSource != null) {
        ProfileDataResponse userData = dobSource.getUser();
        if (userData != null) {
            String dobValue = userData.getDob();
            dob = dobValue != null ? dobValue : "";
        }
    }
    String gender = "";
    HomeData genderSource = response.getData();
    if (genderSource != null) {
        ProfileDataResponse userData = genderSource.getUser();
        if (userData != null) {
            String genderValue = userData.getGender();
            gender = genderValue != null ? genderValue : "";
        }
    }
    // Uses the same -1 fallback and intValue narrowing as the User-building paths, so a stored
    // nationality of -1 marks the same missing-value case everywhere in this class.
    int nationality = -1;
    HomeData nationalitySource = response.getData();
    if (nationalitySource != null) {
        ProfileDataResponse userData = nationalitySource.getUser();
        if (userData != null) {
            Number nationalityValue = userData.getNationality();
            if (nationalityValue != null) {
                nationality = nationalityValue.intValue();
            }
        }
    }
    String address = "";
    HomeData addressSource = response.getData();
    if (addressSource != null) {
        ProfileDataResponse userData = addressSource.getUser();
        if (userData != null) {
            String addressValue = userData.getAddress();
            address = addressValue != null ? addressValue : "";
        }
    }
    String unitNo = "";
    HomeData unitNoSource = response.getData();
    if (unitNoSource != null) {
        ProfileDataResponse userData = unitNoSource.getUser();
        if (userData != null) {
            String unitNoValue = userData.getUnitNo();
            unitNo = unitNoValue != null ? unitNoValue : "";
        }
    }
    String buildingName = "";
    HomeData buildingNameSource = response.getData();
    if (buildingNameSource != null) {
        ProfileDataResponse userData = buildingNameSource.getUser();
        if (userData != null) {
            String buildingNameValue = userData.getBuildingName();
            buildingName = buildingNameValue != null ? buildingNameValue : "";
        }
    }
    String postalCode = "";
    HomeData postalCodeSource = response.getData();
    if (postalCodeSource != null) {
        ProfileDataResponse userData = postalCodeSource.getUser();
        if (userData != null) {
            String postalCodeValue = userData.getPostalCode();
            postalCode = postalCodeValue != null ? postalCodeValue : "";
        }
    }
    // The four contact flags use the same false default, so the stored row cannot distinguish an
    // unset preference from a refusal.
    boolean phoneCall = false;
    HomeData phoneCallSource = response.getData();
    if (phoneCallSource != null) {
        ProfileDataResponse userData = phoneCallSource.getUser();
        if (userData != null) {
            Boolean phoneCallValue = userData.getPhoneCall();
            phoneCall = phoneCallValue != null ? phoneCallValue.booleanValue() : false;
        }
    }
    boolean sendSms = false;
    HomeData sendSmsSource = response.getData();
    if (sendSmsSource != null) {
        ProfileDataResponse userData = sendSmsSource.getUser();
        if (userData != null) {
            Boolean sendSmsValue = userData.getSendSms();
            sendSms = sendSmsValue != null ? sendSmsValue.booleanValue() : false;
        }
    }
    boolean sendEmail = false;
    HomeData sendEmailSource = response.getData();
    if (sendEmailSource != null) {
        ProfileDataResponse userData = sendEmailSource.getUser();
        if (userData != null) {
            Boolean sendEmailValue = userData.getSendEmail();
            sendEmail = sendEmailValue != null ? sendEmailValue.booleanValue() : false;
        }
    }
    boolean sendMail = false;
    HomeData sendMailSource = response.getData();
    if (sendMailSource != null) {
        ProfileDataResponse userData = sendMailSource.getUser();
        if (userData != null) {
            Boolean sendMailValue = userData.getSendMail();
            sendMail = sendMailValue != null ? sendMailValue.booleanValue() : false;
        }
    }
    String fbId = "";
    HomeData fbIdSource = response.getData();
    if (fbIdSource != null) {
        ProfileDataResponse userData = fbIdSource.getUser();
        if (userData != null) {
            String fbIdValue = userData.getFacebookId();
            fbId = fbIdValue != null ? fbIdValue : "";
        }
    }
    String googleId = "";
    HomeData googleIdSource = response.getData();
    if (googleIdSource != null) {
        ProfileDataResponse userData = googleIdSource.getUser();
        if (userData != null) {
            String googleIdValue = userData.getGoogleId();
            googleId = googleIdValue != null ? googleIdValue : "";
        }
    }
    // The apple id starts as null and is assigned only from the nested user; the check below turns
    // every missing case into "" before the row is built.
    String appleId = null;
    HomeData appleIdSource = response.getData();
    if (appleIdSource != null) {
        ProfileDataResponse userData = appleIdSource.getUser();
        if (userData != null) {
            appleId = userData.getAppleId();
        }
    }
    if (appleId == null) {
        appleId = "";
    }
    // The arguments follow the entity constructor order used in profileResponseToEntity and
    // toUserEntity, which entityToUser relies on when it copies values back into a User.
    return new UserEntity(
        ipc, email, name, mobile, dob, gender, nationality, address, unitNo, buildingName,
        postalCode, phoneCall, sendSms, sendEmail, sendMail, fbId, googleId, appleId
    );
}
}
