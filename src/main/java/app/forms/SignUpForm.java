/*
 * Holds the twenty-four values of one sign-up request: names, contact details, dob, gender, a
 * password and its confirmation, a membership number, four flags, nationality, address parts and a
 * social token and provider. Sixteen strings are required at construction, while nationality,
 * nationalityCode, socialToken and socialProvider may be null. equals walks all fields in
 * declaration order, and hashCode folds them in the same order. hashCode hashes each nullable
 * field as 0 when absent, which keeps it consistent with equals.
 */
package app.forms;

import kotlin.jvm.internal.Intrinsics;

public final class SignUpForm {
    private final String email;
    private final String firstName;
    private final String lastName;
    private final String mobileCode;
    private final String mobile;
    private final String dob;
    private final String gender;
    private final String password;
    private final String confirmPassword;
    private final String membershipNumber;
    /**
     * The four booleans are primitives: every caller must pass each one, and none can be null.
     */
    private final boolean phoneCall;
    private final boolean sendSms;
    private final boolean sendEmail;
    private final boolean sendMail;
    /**
     * nationality and nationalityCode are not checked in the constructor and may be null, unlike
     * the address fields below.
     */
    private final String nationality;
    private final String nationalityCode;
    private final String city;
    private final String country;
    private final String address;
    private final String unitNo;
    private final String buildingName;
    private final String postalCode;
    /**
     * socialToken and socialProvider are also unchecked and may each be null independently of the
     * other.
     */
    private final String socialToken;
    private final String socialProvider;

    /**
     * All twenty-four values are positional, so callers must keep the exact order. Two
     * neighbouring String arguments passed the wrong way round would be stored silently.
     */
    public SignUpForm(String email, String firstName, String lastName, String mobileCode,
                      String mobile, String dob, String gender, String password,
                      String confirmPassword, String membershipNumber, boolean phoneCall, boolean sendSms,
                      boolean sendEmail, boolean sendMail, String nationality, String nationalityCode,
                      String city, String country, String address, String unitNo,
                      String buildingName, String postalCode, String socialToken, String socialProvider) {
        // The sixteen checks run in parameter order, so when several arguments are null the
        // exception names the first one, such as email before firstName.
        Intrinsics.checkNotNullParameter(email, "email");
        Intrinsics.checkNotNullParameter(firstName, "firstName");
        Intrinsics.checkNotNullParameter(lastName, "lastName");
        Intrinsics.checkNotNullParameter(mobileCode, "mobileCode");
        Intrinsics.checkNotNullParameter(mobile, "mobile");
        Intrinsics.checkNotNullParameter(dob, "dob");
        Intrinsics.checkNotNullParameter(gender, "gender");
        Intrinsics.checkNotNullParameter(password, "password");
        Intrinsics.checkNotNullParameter(confirmPassword, "confirmPassword");
        Intrinsics.checkNotNullParameter(membershipNumber, "membershipNumber");
        Intrinsics.checkNotNullParameter(city, "city");
        Intrinsics.checkNotNullParameter(country, "country");
        Intrinsics.checkNotNullParameter(address, "address");
        Intrinsics.checkNotNullParameter(unitNo, "unitNo");
        Intrinsics.checkNotNullParameter(buildingName, "buildingName");
        Intrinsics.checkNotNullParameter(postalCode, "postalCode");
        // Fields are assigned only after every check has passed, so a rejected call leaves no
        // partly filled object.
        this.email = email;
        this.firstName = firstName;
        this.lastName = lastName;
        this.mobileCode = mobileCode;
        this.mobile = mobile;
        this.dob = dob;
        this.gender = gender;
        this.password = password;
        this.confirmPassword = confirmPassword;
        this.membershipNumber = membershipNumber;
        this.phoneCall = phoneCall;
        this.sendSms = sendSms;
        this.sendEmail = sendEmail;
        this.sendMail = sendMail;
        this.nationality = nationality;
        this.nationalityCode = nationalityCode;
        this.city = city;
        this.country = country;
        this.address = address;
        this.unitNo = unitNo;
        this.buildingName = buildingName;
        this.postalCode = postalCode;
        this.socialToken = socialToken;
        this.socialProvider = socialProvider;
    }

    public final String getAddress() {
        return this.address;
    }

    public final String getBuildingName() {
        return this.buildingName;
    }

    public final String getCity() {
        return this.city;
    }

    public final String getConfirmPassword() {
        return this.confirmPassword;
    }

    public final String getCountry() {
        return this.country;
    }


    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof SignUpForm)) {
            return false;
        } else {
            SignUpForm form = (SignUpForm) other;
            // Any differing field ends the comparison with false. Only a form matching on all
            // twenty-four fields returns true.
            if (!Intrinsics.areEqual(this.email, form.email)) {
                return false;
            } else if (!Intrinsics.areEqual(this.firstName, form.firstName)) {
                return false;
            } else if (!Intrinsics.areEqual(this.lastName, form.lastName)) {
                return false;
            } else if (!Intrinsics.areEqual(this.mobileCode, form.mobileCode)) {
                return false;
            } else if (!Intrinsics.areEqual(this.mobile, form.mobile)) {
                return false;
            } else if (!Intrinsics.areEqual(this.dob, form.dob)) {
                return false;
            } else if (!Intrinsics.areEqual(this.gender, form.gender)) {
                return false;
            } else if (!Intrinsics.areEqual(this.password, form.password)) {
                return false;
            } else if (!Intrinsics.areEqual(this.confirmPassword, form.confirmPassword)) {
                return false;
            } else if (!Intrinsics.areEqual(this.membershipNumber, form.membershipNumber)) {
                return false;
            } else if (this.phoneCall != form.phoneCall) {
                return false;
            } else if (this.sendSms != form.sendSms) {
                return false;
            } else if (this.sendEmail != form.sendEmail) {
                return false;
            } else if (this.sendMail != form.sendMail) {
                return false;
            } else if (!Intrinsics.areEqual(this.nationality, form.nationality)) {
                return false;
            } else if (!Intrinsics.areEqual(this.nationalityCode, form.nationalityCode)) {
                return false;
            } else if (!Intrinsics.areEqual(this.city, form.city)) {
                return false;
            } else if (!Intrinsics.areEqual(this.country, form.country)) {
                return false;
            } else if (!Intrinsics.areEqual(this.address, form.address)) {
                return false;
            } else if (!Intrinsics.areEqual(this.unitNo, form.unitNo)) {
                return false;
            } else if (!Intrinsics.areEqual(this.buildingName, form.buildingName)) {
                return false;
            } else if (!Intrinsics.areEqual(this.postalCode, form.postalCode)) {
                return false;
            } else if (!Intrinsics.areEqual(this.socialToken, form.socialToken)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.socialProvider, form.socialProvider);
            }
        }
    }

    public final String getDob() {
        return this.dob;
    }

    public final String getEmail() {
        return this.email;
    }

    public final String getFirstName() {
        return this.firstName;
    }

    public final String getGender() {
        return this.gender;
    }


    @Override
    public int hashCode() {
        // The ten leading required strings are folded in one expression. The trailing *31 makes
        // room for the first flag.
        int result = (((((((((this.email.hashCode() * 31 + this.firstName.hashCode()) * 31 + this.lastName.hashCode()) * 31 + this.mobileCode.hashCode()) * 31 + this.mobile.hashCode()) * 31 + this.dob.hashCode()) * 31 + this.gender.hashCode()) * 31 + this.password.hashCode()) * 31 + this.confirmPassword.hashCode()) * 31 + this.membershipNumber.hashCode()) * 31;
        // Each flag adds 1 when true and 0 when false before the next multiply. A running total of
        // 5 with phoneCall true becomes (5+1)*31 = 186.
        int flagHash = this.phoneCall ? 1 : 0;
        result = (result + flagHash) * 31;
        flagHash = this.sendSms ? 1 : 0;
        result = (result + flagHash) * 31;
        flagHash = this.sendEmail ? 1 : 0;
        result = (result + flagHash) * 31;
        flagHash = this.sendMail ? 1 : 0;
        result = (result + flagHash) * 31;
        String text = this.nationality;
        // An absent nationality contributes 0, which matches equals, where two null values compare
        // equal.
        int fieldHash = text == null ? 0 : text.hashCode();
        result = (result + fieldHash) * 31;
        text = this.nationalityCode;
        fieldHash = text == null ? 0 : text.hashCode();
        // nationalityCode is added here, then the six required address strings are folded in
        // order. The expression ends with a multiply that leaves room for socialToken.
        result = (((((((result + fieldHash) * 31 + this.city.hashCode()) * 31 + this.country.hashCode()) * 31 + this.address.hashCode()) * 31 + this.unitNo.hashCode()) * 31 + this.buildingName.hashCode()) * 31 + this.postalCode.hashCode()) * 31;
        text = this.socialToken;
        fieldHash = text == null ? 0 : text.hashCode();
        text = this.socialProvider;
        // socialProvider is the last field, so its hash is added with no multiply after it.
        int lastHash = text != null ? text.hashCode() : 0;
        // fieldHash holds the socialToken hash here. If both social fields are null, the result is
        // simply the running total times 31.
        return (result + fieldHash) * 31 + lastHash;
    }

    public final String getLastName() {
        return this.lastName;
    }

    public final String getMembershipNumber() {
        return this.membershipNumber;
    }

    public final String getMobile() {
        return this.mobile;
    }

    public final String getMobileCode() {
        return this.mobileCode;
    }

    /**
     * May return null, since nationality is not checked at construction.
     */
    public final String getNationality() {
        return this.nationality;
    }

    public final String getNationalityCode() {
        return this.nationalityCode;
    }

    public final String getPassword() {
        return this.password;
    }

    /**
     * Boolean getters use an is prefix, so phoneCall is read through isPhoneCall(), and the same
     * holds for the three send flags.
     */
    public final boolean isPhoneCall() {
        return this.phoneCall;
    }

    public final String getPostalCode() {
        return this.postalCode;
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

    /**
     * May return null, as the constructor does not check this value.
     */
    public final String getSocialProvider() {
        return this.socialProvider;
    }

    public final String getSocialToken() {
        return this.socialToken;
    }

    public final String getUnitNo() {
        return this.unitNo;
    }


    @Override
    public String toString() {
        // Prints all twenty-four fields in declaration order. Absent optional fields appear as the
        // text null.
        return "SignUpForm(email=" + this.email + ", firstName=" + this.firstName + ", lastName=" + this.lastName + ", " + "mobileCode=" + this.mobileCode + ", mobile=" + this.mobile + ", " + "dob=" + this.dob + ", gender=" + this.gender + ", " + "password=" + this.password + ", confirmPassword=" + this.confirmPassword + ", " + "membershipNumber=" + this.membershipNumber + ", phoneCall=" + this.phoneCall + ", " +
                "sendSms=" + this.sendSms + ", sendEmail=" + this.sendEmail + ", sendMail=" + this.sendMail + ", " + "nationality=" + this.nationality + ", nationalityCode=" + this.nationalityCode + ", " +
                "city=" + this.city + ", country=" + this.country + ", address=" + this.address + ", unitNo=" + this.unitNo + ", " + "buildingName=" + this.buildingName + ", " +
                "postalCode=" + this.postalCode + ", socialToken=" + this.socialToken + ", socialProvider=" + this.socialProvider + ")";
    }
}
