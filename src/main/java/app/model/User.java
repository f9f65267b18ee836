/*
 * Holds one user's profile in eighteen final fields. These are the ipc string, email, name,
 * mobile, date of birth and gender, plus an int nationality. An address is split into address,
 * unit, building and postal code. Four booleans cover phone calls, SMS, email and mail, and three
 * further ids are fbId, googleId and appleId. One constructor stores them unchecked. equals,
 * hashCode and toString each cover all eighteen in constructor order, so any single difference
 * makes two users unequal.
 */
package app.model;

@androidx.compose.runtime.Immutable
public final class User {
    /**
     * ipc is the first field compared and hashed. It is a string like the others and is not
     * checked for emptiness.
     */
    @org.jetbrains.annotations.NotNull()
    private final java.lang.String ipc;
    @org.jetbrains.annotations.NotNull()
    private final java.lang.String email;
    @org.jetbrains.annotations.NotNull()
    private final java.lang.String name;
    @org.jetbrains.annotations.NotNull()
    private final java.lang.String mobile;
    /**
     * dob is a plain string, with no date parsing or format check, so its format is whatever the
     * caller supplies.
     */
    @org.jetbrains.annotations.NotNull()
    private final java.lang.String dob;
    @org.jetbrains.annotations.NotNull()
    private final java.lang.String gender;
    /**
     * An int rather than a string. equals compares it with != and the hash adds it unhashed.
     */
    private final int nationality;
    @org.jetbrains.annotations.NotNull()
    private final java.lang.String address;
    @org.jetbrains.annotations.NotNull()
    private final java.lang.String unitNo;
    @org.jetbrains.annotations.NotNull()
    private final java.lang.String buildingName;
    /**
     * postalCode is text, so leading zeros are kept and comparison is exact string equality.
     */
    @org.jetbrains.annotations.NotNull()
    private final java.lang.String postalCode;
    /**
     * The four booleans are independent flags. Each enters equality directly and adds 1 or 0 to
     * the hash.
     */
    private final boolean phoneCall;
    private final boolean sendSms;
    private final boolean sendEmail;
    private final boolean sendMail;
    @org.jetbrains.annotations.NotNull()
    private final java.lang.String fbId;
    @org.jetbrains.annotations.NotNull()
    private final java.lang.String googleId;
    @org.jetbrains.annotations.NotNull()
    private final java.lang.String appleId;

    /**
     * Takes the eighteen arguments in field order and assigns them without validation or trimming,
     * so empty strings are stored as given.
     */
    public User(@org.jetbrains.annotations.NotNull()
    java.lang.String ipc, @org.jetbrains.annotations.NotNull()
    java.lang.String email, @org.jetbrains.annotations.NotNull()
    java.lang.String name, @org.jetbrains.annotations.NotNull()
    java.lang.String mobile, @org.jetbrains.annotations.NotNull()
    java.lang.String dob, @org.jetbrains.annotations.NotNull()
    java.lang.String gender, int nationality, @org.jetbrains.annotations.NotNull()
    java.lang.String address, @org.jetbrains.annotations.NotNull()
    java.lang.String unitNo, @org.jetbrains.annotations.NotNull()
    java.lang.String buildingName, @org.jetbrains.annotations.NotNull()
    java.lang.String postalCode, boolean phoneCall, boolean sendSms, boolean sendEmail, boolean sendMail, @org.jetbrains.annotations.NotNull()
    java.lang.String fbId, @org.jetbrains.annotations.NotNull()
    java.lang.String googleId, @org.jetbrains.annotations.NotNull()
    java.lang.String appleId) {
        super();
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
        this.fbId = fbId;
        this.googleId = googleId;
        this.appleId = appleId;
    }

    @org.jetbrains.annotations.NotNull()
    public final java.lang.String getAddress() {
        return address;
    }

    @org.jetbrains.annotations.NotNull()
    public final java.lang.String getAppleId() {
        return appleId;
    }

    @org.jetbrains.annotations.NotNull()
    public final java.lang.String getBuildingName() {
        return buildingName;
    }

    @org.jetbrains.annotations.NotNull()
    public final java.lang.String getDob() {
        return dob;
    }

    @org.jetbrains.annotations.NotNull()
    public final java.lang.String getEmail() {
        return email;
    }

    /**
     * Checks fields in constructor order and returns false at the first difference. Strings are
     * compared with Objects.equals, the int and booleans with !=. Since every field counts, two
     * users with the same email but different sendSms flags are unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof User)) {
            return false;
        }
        User other = (User) o;
        if (!java.util.Objects.equals(ipc, other.ipc)) {
            return false;
        }
        if (!java.util.Objects.equals(email, other.email)) {
            return false;
        }
        if (!java.util.Objects.equals(name, other.name)) {
            return false;
        }
        if (!java.util.Objects.equals(mobile, other.mobile)) {
            return false;
        }
        if (!java.util.Objects.equals(dob, other.dob)) {
            return false;
        }
        if (!java.util.Objects.equals(gender, other.gender)) {
            return false;
        }
        if (nationality != other.nationality) {
            return false;
        }
        if (!java.util.Objects.equals(address, other.address)) {
            return false;
        }
        if (!java.util.Objects.equals(unitNo, other.unitNo)) {
            return false;
        }
        if (!java.util.Objects.equals(buildingName, other.buildingName)) {
            return false;
        }
        if (!java.util.Objects.equals(postalCode, other.postalCode)) {
            return false;
        }
        if (phoneCall != other.phoneCall) {
            return false;
        }
        if (sendSms != other.sendSms) {
            return false;
        }
        if (sendEmail != other.sendEmail) {
            return false;
        }
        if (sendMail != other.sendMail) {
            return false;
        }
        if (!java.util.Objects.equals(fbId, other.fbId)) {
            return false;
        }
        if (!java.util.Objects.equals(googleId, other.googleId)) {
            return false;
        }
        if (!java.util.Objects.equals(appleId, other.appleId)) {
            return false;
        }
        return true;
    }

    @org.jetbrains.annotations.NotNull()
    public final java.lang.String getFbId() {
        return fbId;
    }

    @org.jetbrains.annotations.NotNull()
    public final java.lang.String getGender() {
        return gender;
    }

    @org.jetbrains.annotations.NotNull()
    public final java.lang.String getGoogleId() {
        return googleId;
    }

    @Override
    public int hashCode() {
        // The first eleven fields, through postalCode, fold into result with multiplier 31, and
        // the trailing * 31 makes room for the next term. Int overflow simply wraps.
        int result = ((((((((((ipc.hashCode() * 31 + email.hashCode()) * 31 + name.hashCode()) * 31
                + mobile.hashCode()) * 31 + dob.hashCode()) * 31 + gender.hashCode()) * 31 + nationality) * 31
                + address.hashCode()) * 31 + unitNo.hashCode()) * 31 + buildingName.hashCode()) * 31
                + postalCode.hashCode()) * 31;
        // Each boolean adds 1 when true or 0 when false before the next multiply. Example: from r,
        // phoneCall true and sendSms false leave ((r + 1) * 31 + 0) * 31 after the next line.
        result = (result + (phoneCall ? 1 : 0)) * 31;
        result = (result + (sendSms ? 1 : 0)) * 31;
        result = (result + (sendEmail ? 1 : 0)) * 31;
        // Adds sendMail the same way, then folds in the three ids. The order matches equals, so
        // equal users always hash equally.
        return (((result + (sendMail ? 1 : 0)) * 31 + fbId.hashCode()) * 31 + googleId.hashCode()) * 31
                + appleId.hashCode();
    }

    @org.jetbrains.annotations.NotNull()
    public final java.lang.String getIpc() {
        return ipc;
    }

    @org.jetbrains.annotations.NotNull()
    public final java.lang.String getMobile() {
        return mobile;
    }

    @org.jetbrains.annotations.NotNull()
    public final java.lang.String getName() {
        return name;
    }

    /**
     * Returns the raw int as stored; no lookup happens here.
     */
    public final int getNationality() {
        return nationality;
    }

    public final boolean getPhoneCall() {
        return phoneCall;
    }

    @org.jetbrains.annotations.NotNull()
    public final java.lang.String getPostalCode() {
        return postalCode;
    }

    public final boolean getSendEmail() {
        return sendEmail;
    }

    public final boolean getSendMail() {
        return sendMail;
    }

    public final boolean getSendSms() {
        return sendSms;
    }

    @org.jetbrains.annotations.NotNull()
    public final java.lang.String getUnitNo() {
        return unitNo;
    }

    /**
     * Prints every field, including email, mobile, date of birth and address, so the returned
     * string carries the full profile text.
     */
    @Override
    public String toString() {
        return "User(ipc=" + ipc + ", email=" + email + ", name=" + name + ", mobile=" + mobile + ", dob=" + dob
                + ", gender=" + gender + ", nationality=" + nationality + ", address=" + address + ", unitNo="
                + unitNo + ", buildingName=" + buildingName + ", postalCode=" + postalCode + ", phoneCall="
                + phoneCall + ", sendSms=" + sendSms + ", sendEmail=" + sendEmail + ", sendMail=" + sendMail
                + ", fbId=" + fbId + ", googleId=" + googleId + ", appleId=" + appleId + ")";
    }
}
