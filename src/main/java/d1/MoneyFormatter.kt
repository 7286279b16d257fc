/*
 * Turns amounts stored in hundredths of a unit into display strings and parses typed amounts back
 * into that form. Both formatters divide by 100 and choose a pattern from the number of decimals
 * left in the plain string. formatCurrency also adds the saved currency symbol, placed after any
 * minus sign, when the app runs under one specific package name.
 */
package d1

import com.caldazo.pig.PigApp
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import app.util2.SpHelper

object MoneyFormatter {
    @JvmStatic
    fun formatCurrency(decimal: BigDecimal?): String {
        // A null value, or one whose integer part is 0 (for example 0.4), gives "0.00" without any
        // formatting.
        var string = if (decimal == null || decimal.toInt() == 0) {
            "0.00"
        } else {
            // Example: 1250 becomes 12.5, whose plain string has one decimal, so the #0.0 pattern
            // gives "12.5". 1234 becomes 12.34 and uses #0.00.
            val decimal2 = decimal.divide(BigDecimal(100))
            val str = decimal2.toPlainString()
            val decimalFormat = createDecimalFormat(str)
            decimalFormat.format(decimal2)
        }
        // The symbol is added only under this package name. Every other package gets the bare
        // number.
        if (PigApp.b().packageName == "com.caldazo.money.manager.bookkeeping.pro") {
            string = if (string.contains("-")) {
                val currencySymbol =
                    if (PigApp.b().packageName != "com.caldazo.money.manager.bookkeeping.pro") {
                        SpHelper.instance.getString2("KEY_CURRENCY_SYMBOL", "")
                        ""
                    } else {
                        SpHelper.instance.getString("KEY_CURRENCY_SYMBOL", "")
                    }
                // The minus sign is moved in front of the symbol: "-12.5" with the symbol "$"
                // becomes "-$12.5".
                StringBuilder().append('-').append(currencySymbol).append(string.subSequence(1..string.length - 1)).toString()
            } else {
                val currencySymbol =
                    if (PigApp.b().packageName != "com.caldazo.money.manager.bookkeeping.pro") {
                        SpHelper.instance.getString2("KEY_CURRENCY_SYMBOL", "")
                        ""
                    } else {
                        SpHelper.instance.getString("KEY_CURRENCY_SYMBOL", "")
                    }
                currencySymbol + string
            }
        }
        return string
    }

    @JvmStatic
    fun formatAmount(decimal: BigDecimal?): String {
        return if (decimal == null) {
            "0"
        } else {
            // Unlike formatCurrency, zero also goes through the formatter. 0 divides to 0, whose
            // plain string "0" selects the # pattern and gives "0".
            val decimal2 = decimal.divide(BigDecimal(100))
            val str = decimal2.toPlainString()
            val decimalFormat = createDecimalFormat(str)
            decimalFormat.format(decimal2)
        }
    }

    /**
     * A sum as shown in the statistics lists, formatted like formatCurrency.
     */
    @JvmStatic
    fun format(decimal: BigDecimal?): String = formatCurrency(decimal)

    /**
     * Parses an amount typed in whole units into stored fen, dropping digits past the second
     * decimal: "12.345" gives 1234.
     */
    @JvmStatic
    fun amountU(text: String): BigDecimal = BigDecimal(text).multiply(BigDecimal(100)).setScale(0, RoundingMode.DOWN)

    /**
     * A plain string without exactly one dot is a whole number and uses # (1500 becomes "15"). One
     * decimal uses #0.0. Two or more use #0.00, which rounds the extra digits in DecimalFormat's
     * default half-even mode.
     */
    private fun createDecimalFormat(str: String): DecimalFormat {
        val splits = str.split(".")
        return if (splits.size != 2) {
            DecimalFormat("#")
        } else {
            val splitLast = splits[splits.size - 1]
            if (splitLast.length == 1) {
                DecimalFormat("#0.0")
            } else {
                DecimalFormat("#0.00")
            }
        }
    }
}
