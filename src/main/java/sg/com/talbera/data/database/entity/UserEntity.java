/*
 * Carries one user's profile: an account key, contact and address strings, an int nationality,
 * four contact-preference booleans and three sign-in id strings. UserDaoImpl writes it through the
 * getters and rebuilds it with the 18-argument constructor in the same field order, so that order
 * is part of the storage contract. The constructor rejects null for every String, so a NULL column
 * read from the database makes construction fail. equals and hashCode compare all 18 fields.
 */
package sg.com.talbera.data.database.entity;

import kotlin.jvm.internal.Intrinsics;

public final class UserEntity {
    private String ipc;

    private String email;

    private String name;

    private String mobile;

    private String dob;

    private String gender;

    /**
     * Stored as an int code, not a name; UserDaoImpl binds it as an INTEGER column.
     */
    private int nationality;

    private String address;

    private String unitNo;

    private String buildingName;

    private String postalCode;

    /**
     * UserDaoImpl writes the four preference flags to the database as 1 or 0 and reads back any
     * non-zero value as true.
     */
    private boolean phoneCall;

    private boolean sendSms;

    private boolean sendEmail;

    private boolean sendMail;

    /**
     * The sign-in ids are also required non-null Strings; a null facebookId is reported under the
     * label fbId.
     */
    private String facebookId;

    private String googleId;

    private String appleId;

    public UserEntity(final String ipc, final String email,
                      final String name, final String mobile,
                      final String dob, final String gender,
                      final int nationality, final String address,
                      final String unitNo, final String buildingName,
                      final String postalCode, final boolean phoneCall,
                      final boolean sendSms, final boolean sendEmail,
                      final boolean sendMail, final String facebookId,
                      final String googleId, final String appleId) {
        // Thirteen String parameters are checked here; the int and the four booleans need no
        // check.
        Intrinsics.checkNotNullParameter(ipc, "ipc");
        Intrinsics.checkNotNullParameter(email, "email");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(mobile, "mobile");
        Intrinsics.checkNotNullParameter(dob, "dob");
        Intrinsics.checkNotNullParameter(gender, "gender");
        Intrinsics.checkNotNullParameter(address, "address");
        Intrinsics.checkNotNullParameter(unitNo, "unitNo");
        Intrinsics.checkNotNullParameter(buildingName, "buildingName");
        Intrinsics.checkNotNullParameter(postalCode, "postalCode");
        Intrinsics.checkNotNullParameter(facebookId, "fbId");
        Intrinsics.checkNotNullParameter(googleId, "googleId");
        Intrinsics.checkNotNullParameter(appleId, "appleId");
        this.ipc = ipc;
        this.email = email;
        this.name = name;
        this.mobile = mobile;
        this.dob = dob;
        this.gender = gender;
        this.nationality = nationality;
        this.address = address;
        this.unitNo = unitNo;
        this.buildingName = buildingName;
        this.postalCode = postalCode;
        this.phoneCall = phoneCall;
        this.sendSms = sendSms;
        this.sendEmail = sendEmail;
        this.sendMail = sendMail;
        this.facebookId = facebookId;
        this.googleId = googleId;
        this.appleId = appleId;
    }

    public final String getAddress() {
        return this.address;
    }

    public final String getAppleId() {
        return this.appleId;
    }

    public final String getBuildingName() {
        return this.buildingName;
    }

    public final String getDob() {
        return this.dob;
    }

    public final String getEmail() {
        return this.email;
    }

    public final String getFacebookId() {
        return this.facebookId;
    }

    public final String getGender() {
        return this.gender;
    }

    public final String getGoogleId() {
        return this.googleId;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof UserEntity)) {
            return false;
        }
        UserEntity userEntity = (UserEntity) obj;
        if (!Intrinsics.areEqual(this.ipc, userEntity.ipc)) {
            return false;
        } else if (!Intrinsics.areEqual(this.email, userEntity.email)) {
            return false;
        } else if (!Intrinsics.areEqual(this.name, userEntity.name)) {
            return false;
        } else if (!Intrinsics.areEqual(this.mobile, userEntity.mobile)) {
            return false;
        } else if (!Intrinsics.areEqual(this.dob, userEntity.dob)) {
            return false;
        } else if (!Intrinsics.areEqual(this.gender, userEntity.gender)) {
            return false;
        } else if (this.nationality != userEntity.nationality) {
            return false;
        } else if (!Intrinsics.areEqual(this.address, userEntity.address)) {
            return false;
        } else if (!Intrinsics.areEqual(this.unitNo, userEntity.unitNo)) {
            return false;
        } else if (!Intrinsics.areEqual(this.buildingName, userEntity.buildingName)) {
            return false;
        } else if (!Intrinsics.areEqual(this.postalCode, userEntity.postalCode)) {
            return false;
        } else if (this.phoneCall != userEntity.phoneCall) {
            return false;
        } else if (this.sendSms != userEntity.sendSms) {
            return false;
        } else if (this.sendEmail != userEntity.sendEmail) {
            return false;
        } else if (this.sendMail != userEntity.sendMail) {
            return false;
        } else if (!Intrinsics.areEqual(this.facebookId, userEntity.facebookId)) {
            return false;
        } else if (!Intrinsics.areEqual(this.googleId, userEntity.googleId)) {
            return false;
        } else if (!Intrinsics.areEqual(this.appleId, userEntity.appleId)) {
            return false;
        }
        return true;
    }

    public final String getName() {
        return this.name;
    }

    public final int getNationality() {
        return this.nationality;
    }

    public final String getMobile() {
        return this.mobile;
    }

    public final String getIpc() {
        return this.ipc;
    }

    @Override
    public int hashCode() {
        // Folds all 18 fields with multiplier 31 in constructor order, matching the fields equals
        // compares, so equal users hash alike; overflow wraps silently.
        int result = this.ipc.hashCode();
        result = result * 31 + this.email.hashCode();
        result = result * 31 + this.name.hashCode();
        result = result * 31 + this.mobile.hashCode();
        result = result * 31 + this.dob.hashCode();
        result = result * 31 + this.gender.hashCode();
        result = result * 31 + this.nationality;
        result = result * 31 + this.address.hashCode();
        result = result * 31 + this.unitNo.hashCode();
        result = result * 31 + this.buildingName.hashCode();
        result = result * 31 + this.postalCode.hashCode();
        // A true flag contributes 1 and a false flag 0.
        result = result * 31 + (this.phoneCall ? 1 : (this.phoneCall ? 1 : 0));
        result = result * 31 + (this.sendSms ? 1 : (this.sendSms ? 1 : 0));
        result = result * 31 + (this.sendEmail ? 1 : (this.sendEmail ? 1 : 0));
        result = result * 31 + (this.sendMail ? 1 : (this.sendMail ? 1 : 0));
        result = result * 31 + this.facebookId.hashCode();
        result = result * 31 + this.googleId.hashCode();
        result = result * 31 + this.appleId.hashCode();
        return result;
    }

    public final String getPostalCode() {
        return this.postalCode;
    }

    public final String getUnitNo() {
        return this.unitNo;
    }

    public final boolean isPhoneCall() {
        return this.phoneCall;
    }

    public final boolean isSendEmail() {
        return this.sendEmail;
    }

    public final boolean isSendMail() {
        return this.sendMail;
    }

    public final boolean isSendSms() {
        return this.sendSms;
    }

    @Override
    public String toString() {
        // Prints every field, including email, mobile and address, so the returned string carries
        // the full profile; facebookId is printed under the label fbId.
        return "UserEntity(ipc=" + this.ipc + ", email=" + this.email + ", name=" + this.name +
                ", mobile=" + this.mobile + ", dob=" + this.dob + ", gender=" + this.gender +
                ", nationality=" + this.nationality + ", address=" + this.address + ", unitNo=" +
                this.unitNo + ", buildingName=" + this.buildingName + ", postalCode=" + this
                .postalCode + ", phoneCall=" + this.phoneCall + ", sendSms=" + this
                .sendSms + ", sendEmail=" + this.sendEmail + ", sendMail=" + this
                .sendMail + ", fbId=" + this.facebookId + ", googleId=" + this
                .googleId + ", appleId=" + this.appleId + ")";
    }
}
