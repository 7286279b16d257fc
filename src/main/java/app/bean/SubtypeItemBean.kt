/*
 * A mutable holder that the statistics code fills field by field. The sum and percent start at
 * zero and the name starts empty, so a field that is never set shows zero rather than null.
 */
package app.bean

import com.caldazo.pig.database.bean.TypeSumMoneyBean
import java.math.BigDecimal
import java.util.Date

/**
 * One subtype row of the statistics: its sum between [fromDate] and [toDate], its share of the
 * total as a fraction ([percent]), and the name and icon it is shown with.
 */
class SubtypeItemBean {
    var typeSumMoneyBean: TypeSumMoneyBean? = null
    var fromDate: Date? = null
    var toDate: Date? = null
    var type: Int = 0
    var sumMoney: BigDecimal = BigDecimal.ZERO
    var percent: BigDecimal = BigDecimal.ZERO
    var typeName: String = ""
    var iconRes: Int = 0
}
