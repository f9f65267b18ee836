/*
 * Holds five app text fields read from JSON, where each c annotation binds a snake_case key to its
 * camelCase property and every field defaults to an empty string.
 */
package sg.com.talbera.data.model.response

import com.google.gson.annotations.SerializedName as c

data class AppContentResponse(

    @c("about_us")
    val aboutUs: String = "",
    @c("terms_of_use")
    val termsOfUse: String = "",
    @c("privacy_policy")
    val privacyPolicy: String = "",
    @c("terms_and_conditions")
    val termsAndConditions: String = "",
    @c("egv_terms_and_conditions")
    val egvTermsAndConditions: String = ""
)
