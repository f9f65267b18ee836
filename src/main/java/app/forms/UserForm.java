/*
 * Holds one user's profile as a set of immutable values: identity, contact and address strings,
 * four contact-preference flags and three account-link flags. Every field is final and is set once
 * by the full constructor. The two shorter constructors both delegate to it: one fixes the link
 * flags at false, and one picks defaults by a bit mask. equals and hashCode read the same 22
 * fields in the same order, so forms that compare equal also hash alike. Only nationality and
 * nationalityCode may be null; the other 13 strings are checked when the form is built.
 */
package app.forms;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class UserForm {

    private final String address;

    private final String buildingName;

    private final String city;

    private final String country;

    private final String dob;

    private final String email;

    private final String firstName;

    private final String gender;

    private final String lastName;

    private final String mobile;

    private final String mobileCode;

    /**
     * No constructor checks this for null, and the mask constructor sets it to null when bit 128
     * is set, so readers must allow for null.
     */
    private final String nationality;

    /**
     * May be null for the same reasons as nationality; the mask constructor nulls it when bit 256
     * is set.
     */
    private final String nationalityCode;

    /**
     * phoneCall, sendEmail, sendMail and sendSms have no default in any constructor, so every
     * caller must pass them explicitly.
     */
    private final boolean phoneCall;

    private final String postalCode;

    private final boolean sendEmail;

    private final boolean sendMail;

    private final boolean sendSms;

    private final String unitNo;

    /**
     * These three are the only flags with defaults: the 19-argument constructor and the mask
     * constructor can set them to false.
     */
    private final boolean isLinkApple;
    private final boolean isLinkFacebook;
    private final boolean isLinkGoogle;

    public UserForm(String email, String firstName, String lastName, String mobileCode, String mobile, String dob, String gender, String nationality, String nationalityCode, String city, String country, String address, String unitNo, String buildingName, String postalCode, boolean phoneCall, boolean sendSms, boolean sendEmail, boolean sendMail,boolean isLinkApple,boolean isLinkFacebook,boolean isLinkGoogle) {
        // All 13 checks run before any field is assigned, so a null in any checked parameter
        // throws before an object exists. nationality and nationalityCode are not in the list and
        // may be null.
        Intrinsics.checkNotNullParameter(email, "email");
        Intrinsics.checkNotNullParameter(firstName, "firstName");
        Intrinsics.checkNotNullParameter(lastName, "lastName");
        Intrinsics.checkNotNullParameter(mobileCode, "mobileCode");
        Intrinsics.checkNotNullParameter(mobile, "mobile");
        Intrinsics.checkNotNullParameter(dob, "dob");
        Intrinsics.checkNotNullParameter(gender, "gender");
        Intrinsics.checkNotNullParameter(city, "city");
        Intrinsics.checkNotNullParameter(country, "country");
        Intrinsics.checkNotNullParameter(address, "address");
        Intrinsics.checkNotNullParameter(unitNo, "unitNo");
        Intrinsics.checkNotNullParameter(buildingName, "buildingName");
        Intrinsics.checkNotNullParameter(postalCode, "postalCode");
        this.email = email;
        this.firstName = firstName;
        this.lastName = lastName;
        this.mobileCode = mobileCode;
        this.mobile = mobile;
        this.dob = dob;
        this.gender = gender;
        this.nationality = nationality;
        this.nationalityCode = nationalityCode;
        this.city = city;
        this.country = country;
        this.address = address;
        this.unitNo = unitNo;
        this.buildingName = buildingName;
        this.postalCode = postalCode;
        this.phoneCall = phoneCall;
        this.sendSms = sendSms;
        this.sendEmail = sendEmail;
        this.sendMail = sendMail;
        this.isLinkApple = isLinkApple;
        this.isLinkFacebook = isLinkFacebook;
        this.isLinkGoogle = isLinkGoogle;
    }

    // The edit-profile form leaves out the three link flags, which then default to false.
    public UserForm(String email, String firstName, String lastName, String mobileCode, String mobile, String dob, String gender, String nationality, String nationalityCode, String city, String country, String address, String unitNo, String buildingName, String postalCode, boolean phoneCall, boolean sendSms, boolean sendEmail, boolean sendMail) {
        // Delegating to the full constructor keeps its null checks in force, so this form rejects
        // the same null arguments.
        this(email, firstName, lastName, mobileCode, mobile, dob, gender, nationality, nationalityCode, city, country, address, unitNo, buildingName, postalCode, phoneCall, sendSms, sendEmail, sendMail, false, false, false);
    }

    // Substitutes defaults for the arguments whose bits are set in mask.
    public UserForm(String email, String firstName, String lastName, String mobileCode, String mobile, String dob, String gender, String nationality, String nationalityCode, String city, String country, String address, String unitNo, String buildingName, String postalCode, boolean phoneCall, boolean sendSms, boolean sendEmail, boolean sendMail,boolean isLinkApple,boolean isLinkFacebook,boolean isLinkGoogle, int mask, DefaultConstructorMarker marker) {
        // Bit n of mask matches the parameter at zero-based position n. 128 (bit 7) nulls
        // nationality and 256 (bit 8) nulls nationalityCode; 524288, 1048576 and 2097152 (bits 19
        // to 21) clear the three link flags. Other bits are ignored, and marker is never read. For
        // example, mask 384 = 128 + 256 gives a form with both nationality fields null, whatever
        // was passed for them.
        this(email, firstName, lastName, mobileCode, mobile, dob, gender, (mask & 128) != 0 ? null : nationality, (mask & 256) != 0 ? null : nationalityCode, city, country, address, unitNo, buildingName, postalCode, phoneCall, sendSms, sendEmail, sendMail, (mask & 524288) != 0 ? false : isLinkApple, (mask & 1048576) != 0 ? false : isLinkFacebook,(mask & 2097152) != 0 ? false : isLinkGoogle);
    }

    public final String getEmail() {
        return this.email;
    }

    public final String getFirstName() {
        return this.firstName;
    }

    public final String getLastName() {
        return this.lastName;
    }

    public final String getMobileCode() {
        return this.mobileCode;
    }

    public final String getMobile() {
        return this.mobile;
    }

    public final String getDob() {
        return this.dob;
    }

    public final String getGender() {
        return this.gender;
    }

    /**
     * May return null, as may getNationalityCode.
     */
    public final String getNationality() {
        return this.nationality;
    }

    public final String getNationalityCode() {
        return this.nationalityCode;
    }

    public final String getCity() {
        return this.city;
    }

    public final String getCountry() {
        return this.country;
    }

    public final String getAddress() {
        return this.address;
    }

    public final String getUnitNo() {
        return this.unitNo;
    }

    public final String getBuildingName() {
        return this.buildingName;
    }

    public final String getPostalCode() {
        return this.postalCode;
    }

    public final boolean isPhoneCall() {
        return this.phoneCall;
    }

    public final boolean isSendSms() {
        return this.sendSms;
    }

    public final boolean isSendEmail() {
        return this.sendEmail;
    }

    public final boolean isSendMail() {
        return this.sendMail;
    }

    public final boolean isLinkApple() {
        return this.isLinkApple;
    }

    public final boolean isLinkFacebook() {
        return this.isLinkFacebook;
    }

    public final boolean isLinkGoogle() {
        return this.isLinkGoogle;
    }

    /**
     * Folds each field into a running total in constructor order, multiplying by 31 before adding
     * the next field's hash; int overflow simply wraps. Strings contribute String.hashCode, a null
     * nationality or nationalityCode contributes 0, and each boolean contributes 1 or 0.
     */
    @Override
    public int hashCode() {
        int result;
        // Starts at 1 and is cleared at the end only when isLinkGoogle is false, so it supplies
        // the last field's 1-or-0 term.
        int i = 1;
        // Covers email through nationality. The trailing * 31 makes room for nationalityCode,
        // which is added next.
        int result2 = ((((((((((((((this.email.hashCode() * 31) + this.firstName.hashCode()) * 31) + this.lastName.hashCode()) * 31) + this.mobileCode.hashCode()) * 31) + this.mobile.hashCode()) * 31) + this.dob.hashCode()) * 31) + this.gender.hashCode()) * 31) + (this.nationality == null ? 0 : this.nationality.hashCode())) * 31;
        String str = this.nationalityCode;
        // Continues from nationalityCode through postalCode and ends multiplied by 31, ready for
        // the first flag.
        int hashCode = (((((((((((((result2 + (str != null ? str.hashCode() : 0)) * 31) + this.city.hashCode()) * 31) + this.country.hashCode()) * 31) + this.address.hashCode()) * 31) + this.unitNo.hashCode()) * 31) + this.buildingName.hashCode()) * 31) + this.postalCode.hashCode()) * 31;
        if (this.phoneCall) {
            result = 1;
        } else {
            result = 0;
        }
        // Worked case: if phoneCall is true this step yields (hashCode + 1) * 31; if false,
        // hashCode * 31.
        int i2 = (hashCode + result) * 31;
        // result2 is reused here as scratch. Its string total was already folded into hashCode, so
        // overwriting it loses nothing.
        if (this.sendSms) {
            result2 = 1;
        } else {
            result2 = 0;
        }
        int i3 = (i2 + result2) * 31;
        if (this.sendEmail) {
            result = 1;
        } else {
            result = 0;
        }
        int i4 = (i3 + result) * 31;
        if (this.sendMail) {
            result = 1;
        } else {
            result = 0;
        }
        int i5 = (i4 + result) * 31;
        if (this.isLinkApple) {
            result = 1;
        } else {
            result = 0;
        }
        int i6 = (i5 + result) * 31;
        if (this.isLinkFacebook) {
            result = 1;
        } else {
            result = 0;
        }
        int i7 = (i6 + result) * 31;
        if (!this.isLinkGoogle) {
            i = 0;
        }
        // No multiply follows the last term, so the result ends with isLinkGoogle's 1 or 0.
        return i7 + i;
    }

    /**
     * Compares the same fields that hashCode reads, in the same order, and returns false at the
     * first mismatch.
     */
    @Override
    public boolean equals(Object equals) {
        // The identity shortcut skips all 22 comparisons when an object is compared with itself.
        if (this == equals) {
            return true;
        }
        // instanceof is false for null, so a null argument returns false here rather than failing
        // on the cast.
        if (!(equals instanceof UserForm)) {
            return false;
        }
        UserForm userForms = (UserForm) equals;
        // Intrinsics.areEqual treats two nulls as equal and a null against a non-null as unequal.
        // This matters for nationality and nationalityCode; the other strings are non-null by
        // construction.
        if (!Intrinsics.areEqual(this.email, userForms.email)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.firstName, userForms.firstName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.lastName, userForms.lastName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.mobileCode, userForms.mobileCode)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.mobile, userForms.mobile)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.dob, userForms.dob)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.gender, userForms.gender)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.nationality, userForms.nationality)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.nationalityCode, userForms.nationalityCode)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.city, userForms.city)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.country, userForms.country)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.address, userForms.address)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.unitNo, userForms.unitNo)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.buildingName, userForms.buildingName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.postalCode, userForms.postalCode)) {
            return false;
        }
        // Flags are primitives, so they are compared directly with != rather than through
        // areEqual.
        if (this.phoneCall != userForms.phoneCall) {
            return false;
        }
        if (this.sendSms != userForms.sendSms) {
            return false;
        }
        if (this.sendEmail != userForms.sendEmail) {
            return false;
        }
        if (this.sendMail != userForms.sendMail) {
            return false;
        }
        if( this.isLinkApple != userForms.isLinkApple){
            return false;
        }
        if(this.isLinkFacebook != userForms.isLinkFacebook){
            return false;
        }
        // Every other field has already matched, so the result rests on the last flag alone.
        return this.isLinkGoogle == userForms.isLinkGoogle;
    }

    /**
     * Lists every field by name in constructor order. String concatenation renders a null
     * nationality or nationalityCode as the text null.
     */
    @Override
    public String toString() {
        return "UserForm(email=" + this.email + ", firstName=" + this.firstName + ", lastName=" + this.lastName + ", mobileCode=" + this.mobileCode + ", mobile=" + this.mobile + ", dob=" + this.dob + ", gender=" + this.gender + ", nationality=" + this.nationality + ", nationalityCode=" + this.nationalityCode + ", city=" + this.city + ", country=" + this.country + ", address=" + this.address + ", unitNo=" + this.unitNo + ", buildingName=" + this.buildingName + ", postalCode=" + this.postalCode + ", phoneCall=" + this.phoneCall + ", sendSms=" + this.sendSms + ", sendEmail=" + this.sendEmail + ", sendMail=" + this.sendMail + ", isLinkApple=" + this.isLinkApple + ", isLinkFacebook="+ this.isLinkFacebook + ", isLinkGoogle=" + this.isLinkGoogle + ")";
    }
}
