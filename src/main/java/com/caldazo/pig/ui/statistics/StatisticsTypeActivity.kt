/*
 * Shows the TypeSumBean passed in the launching intent as a list of per-type money rows, each with
 * its share of the total. loadData depends on setupAdapter having run first, because the lateinit
 * bean is only set there.
 */
package com.caldazo.pig.ui.statistics

import com.caldazo.pig.database.bean.TypeSumBean
import com.caldazo.pig.database.bean.TypeSumMoneyBean
import com.caldazo.pig.ui.common.SwipeActivity
import com.caldazo.walkr.mulittype.MultiTypeAdapter
import java.math.BigDecimal
import java.math.RoundingMode

class StatisticsTypeActivity : SwipeActivity() {

    private lateinit var typeSumBean: TypeSumBean

    override fun setupAdapter(adapter: MultiTypeAdapter) {
        // The extra must hold a TypeSumBean under this key, or the non-null cast throws.
        typeSumBean = intent.getSerializableExtra("key_sum_type_bean") as TypeSumBean
        adapter.register(
            SwipeRankItemViewBinder.Item::class.java,
            SwipeRankItemViewBinder(
                typeSumBean.type
            )
        )
    }

    override fun onPostLoad() {}

    override fun loadData() {
        val items: MutableList<Any> = ArrayList()
        var typeTotal = BigDecimal.ZERO
        // 总数
        for (bean: TypeSumMoneyBean in typeSumBean.typeSum) {
            typeTotal = typeTotal.add(bean.typeSumMoney)
            val item = SwipeRankItemViewBinder.Item()
            item.typeId = bean.typeId
            item.swipeRankFrom = typeSumBean.from
            item.swipeRankTo = typeSumBean.to
            item.money = bean.typeSumMoney
            item.name = bean.typeName
            // getIdentifier returns 0 when no drawable has this name.
            item.imgResId =
                resources
                    .getIdentifier(bean.imgName, "drawable", packageName)
            items.add(item)
        }
        // Each item's share of the total, once the total is positive
        if (typeTotal.toFloat() > 0) {
            for (item: Any in items) {
                val i = item as SwipeRankItemViewBinder.Item
                // Gives a fraction with four decimal places, not a percentage. For example, 25 out
                // of 100 gives 0.2500, and 1 out of 3 gives 0.3333.
                i.percent = i.money.divide(typeTotal, 4, RoundingMode.HALF_UP)
            }
        }
        // The whole list is replaced, so the entire adapter is redrawn.
        getAdapter().setItems(items)
        getAdapter().notifyDataSetChanged()
    }
}
