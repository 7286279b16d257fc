/*
 * Describes an expense, income or transfer category that can sit under a parent category and is
 * ordered by ranking. The five constructors differ only in which fields they set. The companion
 * holds the type, state and parent-id codes that these fields are compared with.
 */
package com.caldazo.pig.database.entity

import java.io.Serializable

class RecordType : Serializable {
    var state: Int = 0
    var parentId: Int = NO_PARENT_ID
    var id: Int = 0
    /**
     * name, imgName and type have no initializer, so every constructor must assign all three.
     */
    var name: String?
    var imgName: String?
    var type: Int
    var isSetting: Boolean = false
    var ranking: Long = 0

    /**
     * This is the only constructor that sets id; the others leave it at 0.
     */
    constructor(id: Int, name: String, imgName: String, type: Int, ranking: Long) {
        this.id = id
        this.name = name
        this.imgName = imgName
        this.type = type
        this.ranking = ranking
    }

    constructor(name: String, imgName: String, type: Int) {
        this.name = name
        this.imgName = imgName
        this.type = type
    }

    constructor(name: String, imgName: String, type: Int, ranking: Long) {
        this.name = name
        this.imgName = imgName
        this.type = type
        this.ranking = ranking
    }

    constructor(name: String, imgName: String, type: Int, ranking: Long, parentId: Int) {
        this.name = name
        this.imgName = imgName
        this.type = type
        this.ranking = ranking
        this.parentId = parentId
    }

    /**
     * Builds an entry flagged isSetting that always uses the fixed image name type_common_add and
     * keeps ranking 0 and no parent.
     */
    constructor(name: String, type: Int, isSetting: Boolean) {
        this.name = name
        imgName = "type_common_add"
        this.type = type
        this.isSetting = isSetting
    }

    companion object {
        /**
         * These codes are var, so they can be reassigned at runtime. DEFAULT_TYPE copies
         * TYPE_EXPENSES once, when the companion is initialized, and does not follow later
         * changes.
         */
        var TYPE_EXPENSES = 0
        var TYPE_INCOME = 1
        var TYPE_TRANSFER = 2
        var STATE_NORMAL = 0
        var STATE_DELETED = 1
        var NO_PARENT_ID = -1
        /**
         * Top-level categories use the same -1 as NO_PARENT_ID, so the two constants are
         * interchangeable.
         */
        var PARENT_ID_TOP = NO_PARENT_ID
        @JvmField
        var DEFAULT_TYPE = TYPE_EXPENSES
    }
}
