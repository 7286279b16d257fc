/*
 * Every named accessor reads or writes one of the three stored fields. Setting value changes data,
 * and position, picker and extra are always the same object. context stays null unless the
 * four-argument constructor is used.
 */
package model

/**
 * One row of a list: [type] picks the card that shows it, [data] is what the card binds, [extra]
 * is the third argument (a position, a colour mode, the owning view or adapter). The four-argument
 * form puts a context between them (read back as [context], or tested as [flag]).
 */
class ListItem @JvmOverloads constructor(
    @JvmField val type: Int,
    @JvmField var data: Any? = null,
    @JvmField var extra: Any? = null
) {
    @JvmField
    var context: Any? = null

    /**
     * Arguments map by position as (type, data, context, extra), so extra stays last as in the
     * three-argument form and context goes just before it.
     */
    constructor(type: Int, data: Any?, context: Any?, extra: Any?) : this(type, data, extra) {
        this.context = context
    }

    /** [data] under the name some screens read it by. */
    var value: Any?
        get() = data
        set(value) {
            data = value
        }

    /** [extra] as the item's index in a two-column list. */
    val position: Any?
        get() = extra

    /** [extra] as the picker view that owns the item. */
    val picker: Any?
        get() = extra

    /** [context] tested for presence. */
    val flag: Any?
        get() = context
}
