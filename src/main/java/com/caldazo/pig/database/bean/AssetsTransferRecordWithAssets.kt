/*
 * Transfer record extended with both assets' names and icons, plus a showHour flag that defaults
 * to true.
 */
package com.caldazo.pig.database.bean

import com.caldazo.pig.database.entity.AssetsTransferRecord

class AssetsTransferRecordWithAssets : AssetsTransferRecord() {

    var showHour = true

    lateinit var assetsNameFrom: String

    lateinit var assetsNameTo: String

    lateinit var assetsIconFrom: String

    lateinit var assetsIconTo: String
}
