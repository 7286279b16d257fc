/*
 * Runs a text search over records, reimbursements and asset transfers and shows the combined
 * results in one list. When the keyboard's search action fires with non-empty text, initViews
 * replaces the three LiveData queries from StatsViewModel with new ones. Each query is observed by
 * a SearchResultObserver tagged 0, 1 or 2. Each observer writes its list into the matching public
 * field and calls updateResults. updateResults waits until all three lists are present, then
 * merges them with RecordUtils and either fills the adapter or shows the empty tip.
 */
package app.model

import android.content.Context.INPUT_METHOD_SERVICE
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import app.pig.base.BaseFragment
import app.pig.handlers.ClickRouter
import com.caldazo.pig.R
import com.caldazo.pig.database.bean.AssetsTransferRecordWithAssets
import com.caldazo.pig.database.bean.RecordBean
import com.caldazo.pig.database.bean.ReimburseBean
import com.caldazo.walkr.theme.ThemeEditText
import com.caldazo.walkr.theme.ThemeIcon
import com.caldazo.walkr.theme.ThemeTextView
import model.ListItem
import app.list.RecordUtils

class SearchFragment : BaseFragment() {
    companion object {
        const val ZERO = 0
    }

    private lateinit var viewModel: StatsViewModel

    override fun getLayoutId() = R.layout.fragment_search

    override fun initViews() {
        // Scoped to the activity rather than the fragment, so every fragment of that activity that
        // asks with this factory receives the same StatsViewModel instance.
        viewModel = ViewModelProviders.of(activity!!, viewModelFactory).get(StatsViewModel::class.java)

        view!!.findViewById<ThemeIcon>(R.id.close_icon).setOnClickListener(ClickRouter(this))

        // Sets the keyboard's action key to search so that the listener below receives
        // IME_ACTION_SEARCH.
        view!!.findViewById<ThemeEditText>(R.id.search_content).imeOptions = EditorInfo.IME_ACTION_SEARCH
        view!!.findViewById<ThemeEditText>(R.id.search_content).setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    val content = view!!.findViewById<ThemeEditText>(R.id.search_content).text
                    // Blank input starts no query, but control still falls through to hide the
                    // keyboard and consume the action.
                    if (content != null && content.isNotEmpty())
                    {
                        // Detaching the previous query's observers first stops an older search
                        // from writing into the result lists after the new one has started.
                        recordLiveData?.removeObservers(this@SearchFragment)
                        recordLiveData = viewModel.searchRecords(content.toString())
                        // The second argument tells SearchResultObserver which list to fill: 0 for
                        // records, 1 for reimbursements, 2 for asset transfers. It must match this
                        // LiveData's element type, because the observer casts the value to that
                        // list type.
                        recordLiveData?.observe(this@SearchFragment, SearchResultObserver(this@SearchFragment, 0))

                        reimburseLiveData?.removeObservers(this@SearchFragment)
                        reimburseLiveData = viewModel.searchReimburses(content.toString())
                        reimburseLiveData?.observe(this@SearchFragment, SearchResultObserver(this@SearchFragment, 1))

                        assetsTransferLiveData?.removeObservers(this@SearchFragment)
                        assetsTransferLiveData = viewModel.searchAssetTransfers(content.toString())
                        assetsTransferLiveData?.observe(this@SearchFragment, SearchResultObserver(this@SearchFragment, 2))
                    }

                    // Hides the soft keyboard after every search action, whether or not a query
                    // was started; returning true marks the action as handled.
                    val inputMethodManager = activity!!.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                    inputMethodManager.hideSoftInputFromWindow(view!!.findViewById<ThemeEditText>(R.id.search_content).windowToken, 0)
                    return true
                }

                // Any other action id returns false, leaving the event to default handling.
                return false
            }
        })
    }

    override fun observeData() {
    }

    /**
     * Filled by SearchResultObserver and null until its query first emits, which keeps
     * updateResults from drawing partial results on the first search.
     */
    var recordList : List<RecordBean>? = null
    var assetsTransferList : List<AssetsTransferRecordWithAssets>? = null
    var reimburseList : List<ReimburseBean>? = null

    /**
     * The current query sources, kept so they can be detached when the next search replaces them.
     */
    private var recordLiveData: LiveData<List<RecordBean>>? = null
    private var reimburseLiveData: LiveData<List<ReimburseBean>>? = null
    private var assetsTransferLiveData: LiveData<List<AssetsTransferRecordWithAssets>>? = null

    /**
     * Called by each observer after it stores a list. It returns early until all three lists are
     * non-null. The lists are not reset when a new search starts, so after the first search every
     * single emission redraws the list.
     */
    fun updateResults() {
        if (recordList == null || assetsTransferList == null || reimburseList == null)
            return

        // Clearing first means each call rebuilds the whole list from the three current lists
        // instead of appending to it.
        adapter.clear()

        val merged = RecordUtils.mergeRecords(recordList!!, assetsTransferList!!, reimburseList!!)
        // When nothing is merged, the recycler view is hidden and the empty container shows the
        // search-empty string.
        if (merged.isEmpty()) {
            view!!.findViewById<RecyclerView>(R.id.recycler_view).visibility = View.INVISIBLE
            view!!.findViewById<View>(R.id.empty_container).visibility = View.VISIBLE
            view!!.findViewById<View>(R.id.empty_container).findViewById<ThemeTextView>(R.id.empty_tip).text = context!!.resources.getString(R.string.statistics_search_empty)
        } else {
            view!!.findViewById<RecyclerView>(R.id.recycler_view).visibility = View.VISIBLE
            view!!.findViewById<View>(R.id.empty_container).visibility = View.INVISIBLE

            // Inserting at itemCount appends, so the final order is an item of type 666006, then
            // the merged rows, then another 666006 item.
            adapter.add(adapter.itemCount, ListItem(666006))
            adapter.addAll(adapter.itemCount, merged)
            adapter.add(adapter.itemCount, ListItem(666006))

            adapter.notifyDataSetChanged()
        }
    }
}
