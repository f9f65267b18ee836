/*
 * Carries one feedback submission as an immutable value: sender name, email, mobile, a type id and
 * the message text. Every field is required, so construction fails at once on any null. equals,
 * hashCode and toString can then read each field with no null checks.
 */
package app.forms;

import kotlin.jvm.internal.Intrinsics;

public final class FeedbackForm {
    private final String name;
    private final String email;
    private final String mobile;
    private final String typeId;
    private final String feedback;

    public FeedbackForm(String name, String email, String mobile, String typeId, String feedback) {
        // Each check throws before any field is set, so a rejected call never yields a partly
        // built form.
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(email, "email");
        Intrinsics.checkNotNullParameter(mobile, "mobile");
        Intrinsics.checkNotNullParameter(typeId, "typeId");
        Intrinsics.checkNotNullParameter(feedback, "feedback");
        this.name = name;
        this.email = email;
        this.mobile = mobile;
        this.typeId = typeId;
        this.feedback = feedback;
    }


    public final String getEmail() {
        return this.email;
    }

    public final String getFeedback() {
        return this.feedback;
    }

    public final String getMobile() {
        return this.mobile;
    }

    public final String getName() {
        return this.name;
    }

    public final String getTypeId() {
        return this.typeId;
    }


    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof FeedbackForm)) {
            return false;
        } else {
            FeedbackForm form = (FeedbackForm) other;
            if (!Intrinsics.areEqual(this.name, form.name)) {
                return false;
            } else if (!Intrinsics.areEqual(this.email, form.email)) {
                return false;
            } else if (!Intrinsics.areEqual(this.mobile, form.mobile)) {
                return false;
            } else if (!Intrinsics.areEqual(this.typeId, form.typeId)) {
                return false;
            } else {
                // The last field decides the result only after the four before it have matched.
                return Intrinsics.areEqual(this.feedback, form.feedback);
            }
        }
    }


    @Override
    public int hashCode() {
        // A 31-multiplier chain over the five strings in declaration order. Swapping two fields'
        // values, such as name and email, generally changes the hash.
        return (((this.name.hashCode() * 31 + this.email.hashCode()) * 31 + this.mobile.hashCode()) * 31 + this.typeId.hashCode()) * 31 + this.feedback.hashCode();
    }


    @Override
    public String toString() {
        return "FeedbackForm(name=" + this.name + ", email=" + this.email + ", mobile=" + this.mobile + ", typeId=" + this.typeId + ", feedback=" + this.feedback + ")";
    }
}
