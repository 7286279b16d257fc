/*
 * Only the given view ends up checked, and only if it was added; otherwise every added view is
 * unchecked. Views are matched by identity, not equality.
 */
package ui

import com.caldazo.walkr.view.RadioView

/**
 * Keeps one RadioView of a group checked: selecting one unchecks the others.
 */
class RadioGroupController {
    private val radioViews = ArrayList<RadioView>()

    fun add(radioView: RadioView) {
        radioViews.add(radioView)
    }

    fun addRadioView(radioView: RadioView) = add(radioView)

    fun select(radioView: RadioView) {
        for (view in radioViews) {
            view.setCheck(view === radioView)
        }
    }

    fun selectRadioView(radioView: RadioView) = select(radioView)
}
