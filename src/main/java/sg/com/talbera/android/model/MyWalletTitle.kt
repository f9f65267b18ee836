/*
 * Pairs a wallet entry type with an amount that defaults to zero.
 */
package sg.com.talbera.android.model

data class MyWalletTitle(val type: Int, val amount: Int = 0)
