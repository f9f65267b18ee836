/*
 * Maps a country entry, binding snake_case JSON keys such as two_letter_abbreviation and
 * full_name_locale to camelCase properties through the aliased SerializedName annotation.
 */
package sg.com.talbera.data.model.response

import com.google.gson.annotations.SerializedName as c

data class CountryResponse(
    @field:c("id")
    val id: String,
    @field:c("two_letter_abbreviation")
    val twoLetterAbbreviation: String,
    @field:c("three_letter_abbreviation")
    val threeLetterAbbreviation: String,
    @field:c("full_name_locale")
    val fullNameLocale: String,
    @field:c("full_name_english")
    val fullNameEnglish: String
)
