/*
 * dispatch resolves the theme name and gives every plugin one applyToRoot call. It then visits the
 * root and all its descendants depth-first, calling every plugin on each view in the order the
 * plugins were added. A view that matches several plugins is therefore handled by each of them.
 */
package theming

import android.view.View
import android.view.ViewGroup
import com.caldazo.walkr.theme.ThemeManager

/**
 * Re-applies the theme to a view tree through its plugins, each of which knows one kind of view.
 */
class ThemeDispatcher(private val root: View) {
    private val plugins = ArrayList<ThemePlugin>()

    fun addPlugin(plugin: ThemePlugin) {
        plugins.add(plugin)
    }

    /**
     * theme is the theme name to apply; null applies the current one.
     */
    fun dispatch(theme: String?) {
        val name = theme ?: ThemeManager.getInstance().themeName
        for (plugin in plugins) {
            plugin.applyToRoot(root, name)
        }
        walk(root, name)
    }

    private fun walk(view: View, theme: String) {
        for (plugin in plugins) {
            plugin.applyToView(view, theme)
        }
        // Views that are not groups end the recursion, so the call stack grows as deep as the
        // tree.
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                walk(view.getChildAt(i), theme)
            }
        }
    }
}
