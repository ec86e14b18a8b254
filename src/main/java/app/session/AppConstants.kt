/*
 * Holds the currency symbol, read through a getter, and two millisecond delay values.
 */
package app.session

class AppConstants {

    companion object AppConstants{
        private var currencySymbol = "₦"
        fun getCurrencySymbol(): String {
            return currencySymbol
        }

        val shortDelayMillis = 2000L
        private val longDelayMillis = 3000L
    }
}
