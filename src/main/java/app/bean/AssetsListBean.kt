/*
 * Wraps a list of Assets entities so they can be passed as one value.
 */
package app.bean

import com.caldazo.pig.database.entity.Assets

class AssetsListBean(
    val assets: List<Assets>
)
