/*
 * Fixes the view setup order for subclasses: onCreateView inflates the layout from getLayoutId,
 * and onViewCreated stores the view in root before calling initViews, so root can be used there.
 */
package app.base.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.v_2

abstract class BaseFragment : Fragment() {
    val viewCache = mutableMapOf<Int, View>()
    protected lateinit var root: View

    protected abstract fun getLayoutId(): Int

    protected abstract fun initViews()

    open fun getViewModelFactory(): v_2.b_2? {
        return null
    }

    open fun clearViewCache() {
        viewCache.clear()
    }

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The layout is inflated with no parent, so the container's layout params are not applied
        // to the root view.
        return layoutInflater.inflate(getLayoutId(), null, false)
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        root = view
        initViews()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }
}
