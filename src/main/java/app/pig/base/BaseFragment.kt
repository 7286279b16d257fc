/*
 * A Fragment shell that fixes the view lifecycle. onCreateView and onViewCreated are final, so
 * subclasses supply only a layout id and the three hooks. Scrolls of the page's list are forwarded
 * to the overridable onScrolled, while getFloatButton and onBackPressed have defaults for pages to
 * override.
 */
package app.pig.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.list.RecordPresenterAdapter
import callback.ThemedActivityCallbacks
import com.caldazo.pig.R

/**
 * Base of the app's pages. Subclasses give the layout; once it is inflated, [root] is set, a
 * `recycler_view` in it gets [adapter], and then [initViews], [observeData] and [initData] run in
 * that order. View models come from the activity's ledger factory ([viewModelFactory]).
 */
abstract class BaseFragment : Fragment() {
    /**
     * Set in onViewCreated; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var root: View
    /**
     * Set only when the layout contains a view with id recycler_view. Pages without one must never
     * read it, or the lateinit access throws.
     */
    lateinit var recyclerView: RecyclerView
    /**
     * Created with the fragment rather than its view, so the same adapter is reattached to each
     * new RecyclerView whenever onViewCreated runs again.
     */
    val adapter = RecordPresenterAdapter()

    /** The factory of the activity the page is in, which builds the view models over the ledger. */
    val viewModelFactory: ViewModelProvider.Factory
        get() {
            // requireActivity() throws while the fragment is not attached, so this getter works
            // only between attach and detach.
            val activity = requireActivity()
            // An activity implementing ThemedActivityCallbacks supplies its own factory; any other
            // activity falls back to its default factory.
            return (activity as? ThemedActivityCallbacks)?.getStore()
                ?: activity.defaultViewModelProviderFactory
        }

    protected abstract fun getLayoutId(): Int

    protected open fun initViews() {}

    protected open fun observeData() {}

    protected open fun initData() {}

    /** The page's floating button, if it has one; the home screen hides it while paging. */
    open fun getFloatButton(): View? = null

    /** Scrolls of [recyclerView]. */
    open fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {}

    /** Back pressed while the page is shown: by default it leaves the activity. */
    open fun onBackPressed() {
        activity?.finish()
    }

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutId(), container, false)
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        root = view
        view.findViewById<RecyclerView>(R.id.recycler_view)?.let {
            recyclerView = it
            // A layout manager set in XML is kept; only a missing one is replaced with a vertical
            // LinearLayoutManager.
            if (it.layoutManager == null) {
                it.layoutManager = LinearLayoutManager(view.context)
            }
            it.adapter = adapter
            it.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // The qualified this calls the fragment's onScrolled, not the listener's own
                    // method of the same name.
                    this@BaseFragment.onScrolled(recyclerView, dx, dy)
                }
            })
        }
        // The hooks run after root, recyclerView and the adapter are wired. observeData runs
        // before initData, so whatever initData posts reaches observers already in place.
        initViews()
        observeData()
        initData()
    }
}
