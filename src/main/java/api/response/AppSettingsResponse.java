/*
 * Immutable holder for the app's settings texts (about, terms of use, privacy policy and two
 * terms-and-conditions texts) and a list of nationalities. The constructor rejects a null for any
 * of the five strings through Kotlin's Intrinsics checks. The nationalities list is not checked
 * and may be null. Getters return the stored references, and equals, hashCode and toString all
 * read the same six fields, so two instances are equal exactly when every field matches.
 */
package api.response;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import app.model.Nationality;

public final class AppSettingsResponse {
    private final String aboutUs;
    private final String termsOfUse;
    private final String privacyPolicy;
    private final String termsAndCondition;
    private final String egvTermsAndConditions;
    /**
     * This is the only field the constructor accepts as null; hashCode maps null to 0 and equals
     * treats two nulls as equal.
     */
    private final List<Nationality> nationalities;

    public AppSettingsResponse(String aboutUs, String termsOfUse, String privacyPolicy, String termsAndCondition, String egvTermsAndConditions, List<Nationality> nationalities) {
        // Each check throws at construction, naming the parameter, if the string is null, so
        // hashCode can call these five fields without a null guard.
        Intrinsics.checkNotNullParameter(aboutUs, "aboutUs");
        Intrinsics.checkNotNullParameter(termsOfUse, "termsOfUse");
        Intrinsics.checkNotNullParameter(privacyPolicy, "privacyPolicy");
        Intrinsics.checkNotNullParameter(termsAndCondition, "termsAndCondition");
        Intrinsics.checkNotNullParameter(egvTermsAndConditions, "egvTermsAndConditions");
        this.aboutUs = aboutUs;
        this.termsOfUse = termsOfUse;
        this.privacyPolicy = privacyPolicy;
        this.termsAndCondition = termsAndCondition;
        this.egvTermsAndConditions = egvTermsAndConditions;
        this.nationalities = nationalities;
    }

    public final String getAboutUs() {
        return this.aboutUs;
    }

    public final String getEgvTermsAndConditions() {
        return this.egvTermsAndConditions;
    }

    /**
     * Returns the stored list itself, so a caller that changes a mutable list also changes this
     * object's hashCode.
     */
    public final List<Nationality> getNationalities() {
        return this.nationalities;
    }

    public final String getPrivacyPolicy() {
        return this.privacyPolicy;
    }

    public final String getTermsAndCondition() {
        return this.termsAndCondition;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AppSettingsResponse)) {
            return false;
        }
        AppSettingsResponse appSettingsResponse = (AppSettingsResponse) obj;
        if (!Intrinsics.areEqual(this.aboutUs, appSettingsResponse.aboutUs)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.termsOfUse, appSettingsResponse.termsOfUse)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.privacyPolicy, appSettingsResponse.privacyPolicy)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.termsAndCondition, appSettingsResponse.termsAndCondition)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.egvTermsAndConditions, appSettingsResponse.egvTermsAndConditions)) {
            return false;
        }
        return Intrinsics.areEqual(this.nationalities, appSettingsResponse.nationalities);
    }

    public final String getTermsOfUse() {
        return this.termsOfUse;
    }

    @Override
    public int hashCode() {
        // Folds the five strings left to right with the factor 31, so field order matters and
        // reordering the terms changes every hash. The constructor bars null strings, so none of
        // them needs a null guard here.
        int hashCode = ((((((((this.aboutUs.hashCode() * 31) + this.termsOfUse.hashCode()) * 31) + this.privacyPolicy.hashCode()) * 31) + this.termsAndCondition.hashCode()) * 31) + this.egvTermsAndConditions.hashCode()) * 31;
        List<Nationality> nationalities = this.nationalities;
        // Example: with a null list the result is the folded string hash plus 0.
        return hashCode + (nationalities == null ? 0 : nationalities.hashCode());
    }

    @Override
    public String toString() {
        String aboutUs = this.aboutUs;
        String termsOfUse = this.termsOfUse;
        String privacyPolicy = this.privacyPolicy;
        String termsAndCondition = this.termsAndCondition;
        String egvTermsAndConditions = this.egvTermsAndConditions;
        List<Nationality> nationalities = this.nationalities;
        // The text begins with AppSettingsDelegate rather than the class name, which matters when
        // searching logs.
        return "AppSettingsDelegate(aboutUs=" + aboutUs + ", termsOfUse=" + termsOfUse + ", privacyPolicy=" + privacyPolicy + ", termsAndCondition=" + termsAndCondition + ", egvTermsAndConditions=" + egvTermsAndConditions + ", nationalities=" + nationalities + ")";
    }
}
