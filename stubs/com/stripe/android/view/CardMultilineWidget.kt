// Stand-in for Stripe Android (left out; a billing stand-in): card number, expiry (MM/YY), CVC
// and postal code fields. validateAllFields() checks them (Luhn and length, an expiry not in the
// past, a 3-digit CVC or 4 for Amex, a postal code where required) and marks the invalid ones;
// cardParams is null unless all are valid.
package com.stripe.android.view

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import com.stripe.android.model.CardBrand
import com.stripe.android.model.CardParams
import java.util.Calendar

class CardMultilineWidget @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private val numberField = field("Card number")
    private val expiryField = field("MM/YY")
    private val cvcField = field("CVC")
    private val postalCodeField = field("Postal code")
    private var postalCodeRequired = true

    init {
        orientation = VERTICAL
        postalCodeField.inputType = InputType.TYPE_CLASS_TEXT
    }

    val cardParams: CardParams?
        get() {
            if (!validateAllFields()) return null
            val expiry = expiry()!!
            return CardParams(number(), expiry.first, expiry.second, cvcField.text.toString())
        }

    fun setPostalCodeRequired(required: Boolean) {
        postalCodeRequired = required
    }

    fun setShouldShowPostalCode(shouldShow: Boolean) {
        postalCodeField.visibility = if (shouldShow) View.VISIBLE else View.GONE
    }

    fun validateAllFields(): Boolean {
        val number = number()
        val brand = CardBrand.fromCardNumber(number)
        // Any length from 14 to 19 digits passes for brands other than Amex, while the library
        // checks each brand's own card number lengths.
        val numberValid = luhn(number) && if (brand == CardBrand.AmericanExpress) number.length == 15 else number.length in 14..19
        val cvc = cvcField.text.toString()
        val cvcValid = cvc.all { it.isDigit() } && cvc.length == if (brand == CardBrand.AmericanExpress) 4 else 3
        val postalValid = !postalCodeRequired || postalCodeField.visibility != View.VISIBLE || postalCodeField.text.isNotBlank()
        mark(numberField, numberValid, "Your card's number is invalid.")
        mark(expiryField, expiry() != null, "Your card's expiration date is invalid.")
        mark(cvcField, cvcValid, "Your card's security code is invalid.")
        mark(postalCodeField, postalValid, "Your postal code is invalid.")
        return numberValid && expiry() != null && cvcValid && postalValid
    }

    fun clear() {
        for (field in listOf(numberField, expiryField, cvcField, postalCodeField)) {
            field.text = null
            field.error = null
        }
    }

    /**
     * The number field in this stub adds no grouping spaces as the user types, unlike the
     * library's, so spaces and dashes the user enters are dropped here.
     */
    private fun number() = numberField.text.toString().filter { it != ' ' && it != '-' }

    /** Month and four-digit year, or null unless the expiry is a real month not yet past. */
    private fun expiry(): Pair<Int, Int>? {
        val digits = expiryField.text.toString().filter { it.isDigit() }
        if (digits.length != 4 && digits.length != 6) return null
        val month = digits.substring(0, 2).toInt()
        val year = digits.substring(2).toInt().let { if (digits.length == 4) 2000 + it else it }
        val now = Calendar.getInstance()
        val current = now.get(Calendar.YEAR) * 12 + now.get(Calendar.MONTH) + 1
        return if (month in 1..12 && year * 12 + month >= current) Pair(month, year) else null
    }

    private fun luhn(number: String): Boolean {
        if (number.isEmpty() || !number.all { it.isDigit() }) return false
        var sum = 0
        number.reversed().forEachIndexed { i, c ->
            val d = c - '0'
            sum += if (i % 2 == 1) (d * 2).let { if (it > 9) it - 9 else it } else d
        }
        return sum % 10 == 0
    }

    private fun mark(field: EditText, valid: Boolean, message: String) {
        field.error = if (valid) null else message
    }

    private fun field(hint: String) = EditText(context).also {
        it.hint = hint
        it.inputType = InputType.TYPE_CLASS_NUMBER
        addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }
}
