/*
 * Builds a flat list for choosing a record's type, where each TypeCategory header, titled from
 * string resources, is followed directly by the TypeItem entries that belong to it. expenseTypes
 * and incomeTypes each build their own section, and typesFor joins the two in an order chosen by
 * the record type. Titles are read through PigApp.instance(), so the application instance must
 * exist before any call. The list is typed ArrayList<Any>, so whoever reads it must check each
 * element's class to tell headers from items.
 */
package app.pig.data

import com.caldazo.pig.PigApp
import com.caldazo.pig.R
import com.caldazo.pig.database.entity.RecordType

import com.caldazo.pig.ui.type.TypeCategory
import com.caldazo.pig.ui.type.TypeItem

/**
 * Holds no state, so every call builds its lists anew from the literals and resources below.
 */
object TypeCatalog {

    /**
     * Adds seven headers in a fixed order, each followed by its keys. An item's category is known
     * only by which header comes before it, so moving a key into another listOf block changes its
     * group. Order within a block is kept in the result.
     */
    private fun expenseTypes(): ArrayList<Any> {
        val list = ArrayList<Any>()
        // Resources are fetched on every call, so header titles follow whatever configuration is
        // active when the list is built.
        val r = PigApp.instance().resources
        list.add(TypeCategory(r.getString(R.string.type_category_eat)))
        // Each key string is passed unchanged to TypeItem, and the trailing commas in these listOf
        // calls add no elements.
        listOf(
            "type_eat_hamburger", "type_eat_pisa", "type_eat_bread", "type_eat_breakfast",
            "type_eat_chips", "type_eat_donut", "type_eat_noodle", "type_eat_cake",
            "type_eat_lunch", "type_eat_chicken", "type_eat_fish", "type_eat_beaf",
            "type_eat_cafe", "type_eat_drink", "type_eat_cola", "type_eat_ice",
            "type_eat_icecream", "type_eat_beer", "type_eat_wine", "type_eat_apple",
            "type_eat_lemon", "type_eat_berry", "type_eat_cherry", "type_eat_nut",
            "type_eat_potato", "type_eat_pea",
        ).forEach { list.add(TypeItem(it)) }

        list.add(TypeCategory(r.getString(R.string.type_category_traffic)))
        listOf(
            "type_traffic_car", "type_traffic_bus", "type_traffic_moto", "type_traffic_helm",
            "type_traffic_bike", "type_traffic_ebike", "type_traffic_trucks", "type_traffic_park",
            "type_traffic_road", "type_traffic_gas", "type_traffic_charge", "type_traffic_clean",
            "type_traffic_train", "type_traffic_fly", "type_traffic_boat", "type_traffic_yacht",
        ).forEach { list.add(TypeItem(it)) }

        list.add(TypeCategory(r.getString(R.string.type_category_shopping)))
        listOf(
            "type_shop_bag", "type_shop_cart", "type_shop_clothes", "type_shop_shirt",
            "type_shop_tie", "type_shop_skirt", "type_shop_sweater", "type_shop_trousers",
            "type_shop_inner", "type_shop_shoes", "type_shop_high", "type_shop_leather",
            "type_shop_cap_man", "type_shop_warmhat", "type_shop_cosmetics", "type_shop_glove",
            "type_shop_socks", "type_shop_phone", "type_shop_iwatch", "type_shop_watch",
            "type_shop_computer", "type_shop_desktop", "type_shop_mouse", "type_shop_camera",
            "type_shop_glass", "type_shop_headset", "type_shop_handbag", "type_shop_jewelry",
            "type_shop_mask", "type_shop_gift",
        ).forEach { list.add(TypeItem(it)) }

        list.add(TypeCategory(r.getString(R.string.type_category_entertainment)))
        listOf(
            "type_happy_game", "type_happy_baseball", "type_happy_tennis", "type_happy_basketball",
            "type_happy_football", "type_happy_volleyball", "type_happy_rugby", "type_happy_golf",
            "type_happy_pingpang", "type_happy_bowling", "type_happy_badminton",
            "type_happy_fitness", "type_happy_gamble", "type_happy_movie", "type_happy_music",
            "type_happy_poke", "type_happy_dice", "type_happy_snow", "type_happy_sport",
            "type_happy_swim", "type_happy_surfing", "type_happy_vacation", "type_happy_sun",
            "type_happy_camping", "type_happy_vip", "type_happy_star",
        ).forEach { list.add(TypeItem(it)) }

        list.add(TypeCategory(r.getString(R.string.type_category_medical)))
        listOf(
            "type_medical_pill", "type_medical_hospital", "type_medical_injection",
            "type_medical_tooth", "type_medical_doctor", "type_medical_pregnant",
            "type_medical_wheelchair", "type_medical_crystal", "type_medical_ambulance",
        ).forEach { list.add(TypeItem(it)) }

        list.add(TypeCategory(r.getString(R.string.type_category_education)))
        listOf(
            "type_education_hat", "type_education_school", "type_education_book",
            "type_education_pen", "type_education_bag", "type_education_draw",
            "type_education_guitar", "type_education_physics", "type_education_penhead",
            "type_education_knowledge", "type_education_calculator",
        ).forEach { list.add(TypeItem(it)) }

        list.add(TypeCategory(r.getString(R.string.type_category_life)))
        listOf(
            "type_life_baby", "type_life_stroller", "type_life_boll", "type_life_horse",
            "type_life_toy", "type_life_dog", "type_life_cat", "type_life_cat2",
            "type_life_bird", "type_life_fish", "type_life_flower", "type_life_water",
            "type_life_tableware", "type_life_cut", "type_life_tv", "type_life_furniture",
            "type_life_party", "type_life_tax", "type_life_todo", "type_life_call",
            "type_life_house", "type_life_smoke", "type_life_vegetable", "type_life_safe",
            "type_life_washer", "type_life_shower", "type_life_shampoo", "type_life_roll",
            "type_life_heart",
        ).forEach { list.add(TypeItem(it)) }

        return list
    }

    /**
     * Builds a single header and its keys. type_other appears only in this section, so the
     * combined list holds it once, under the income header.
     */
    private fun incomeTypes(): ArrayList<Any> {
        val list = ArrayList<Any>()
        val r = PigApp.instance().resources
        list.add(TypeCategory(r.getString(R.string.type_category_income)))
        listOf(
            "type_income_salary", "type_income_awards", "type_income_cash",
            "type_income_manage", "type_income_refund", "type_income_sale",
            "type_income_dividends", "type_income_money", "type_income_packet",
            "type_income_discount", "type_income_auction", "type_income_safe", "type_other",
        ).forEach { list.add(TypeItem(it)) }
        return list
    }

    // The types matching the record type come first, the other kind follows.
    @JvmStatic
    fun typesFor(type: Int): ArrayList<Any> {
        // A new list is built on every call, so a caller can change the result without affecting
        // later calls.
        val list = ArrayList<Any>()
        // Only TYPE_EXPENSES selects the expense-first order, and any other int, including an
        // unknown one, falls to the income-first branch. For example, TYPE_EXPENSES puts the eat
        // header at index 0 and the income header right after the last life item. Any other value
        // puts the income header at index 0 and the eat header right after type_other.
        if (type == RecordType.TYPE_EXPENSES) {
            list.addAll(expenseTypes())
            list.addAll(incomeTypes())
        } else {
            // Both helpers are called on either branch, so the result always holds both sections
            // and only their order changes.
            list.addAll(incomeTypes())
            list.addAll(expenseTypes())
        }
        return list
    }
}
