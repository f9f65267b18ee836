/*
 * Checks a date typed against the dd/mm/yyyy mask as the digits arrive, and marks the field valid
 * or in error through FormHelper. The value it receives holds only digits, so each check depends
 * on how many digits have been typed: the day after two, the month after four, the first year
 * digit after five and the full year after eight. Digit counts with no branch leave the field's
 * look unchanged.
 */
package sg.com.talbera.android.apple

import android.content.Context
import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout
import com.redmadrobot.inputmask.MaskedTextChangedListener
import java.util.Calendar

class DateMaskCallback(private val context: Context, private val layout: TextInputLayout, private val editText: EditText) : MaskedTextChangedListener.ValueListener {

    override fun onTextChanged(complete: Boolean, extractedValue: String, formattedValue: String) {
        when  {
            // For a full date the year is digits five to eight, e.g. "25121990" gives 1990. A year
            // after the current calendar year or before 1900 is an error.
            extractedValue.length == 8 -> {
                // This is for invalid year
                val year = extractedValue.substring(4, 8).toInt()
                if (year > Calendar.getInstance().get(Calendar.YEAR) || year < 1900) {
                    FormHelper.setFieldError(context, layout, editText)
                } else
                    FormHelper.setFieldValid(context, layout, editText)
            }
            extractedValue.length == 5 -> {
                // The first digit of the year must be 1 or 2
                val day = extractedValue.substring(4,5).toInt()
                // A fifth digit of 1 or 2 changes nothing, so the field keeps whatever state the
                // month check set.
                if (day == 1 || day == 2) {
                } else
                    FormHelper.setFieldError(context, layout, editText)
            }
            extractedValue.length == 4 -> {
                // This is for checking the month > 12
                val month = extractedValue.substring(2, 4).toInt()
                // Here "2513" gives month 13, which is an error.
                if (month > 12 || month < 1) {
                    FormHelper.setFieldError(context, layout, editText)
                } else
                    FormHelper.setFieldValid(context, layout, editText)
            }
            extractedValue.length == 2 -> {
                // This is for checking the date > 31
                val day = extractedValue.substring(0,2).toInt()
                if (day > 31 || day < 0) {
                    FormHelper.setFieldError(context, layout, editText)
                } else
                    FormHelper.setFieldValid(context, layout, editText)
            }
        }
    }
}
