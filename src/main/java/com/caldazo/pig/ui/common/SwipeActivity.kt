/*
 * Shows a swipeable bottom dialog whose content is a RecyclerView driven by a MultiTypeAdapter.
 * initView registers a swipe header and a padding footer, then calls configureAdapter, loadData
 * and bindListeners in that order, so subclass binders exist before any data arrives.
 */
package com.caldazo.pig.ui.common

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.caldazo.pig.R
import com.caldazo.walkr.mulittype.MultiTypeAdapter
import com.caldazo.walkr.view.BottomDialog

abstract class SwipeActivity : BottomDialog() {
    protected lateinit var recyclerView: RecyclerView
    /**
     * Memoizes findViewById results per id; a null lookup is stored but retried on the next call.
     */
    private val viewCache = HashMap<Int, View?>()
    protected val adapter = MultiTypeAdapter()

    override fun getLayoutId(): Int {
        return R.layout.activity_swipe
    }

    override fun isSwipeEnabled(): Boolean {
        return true
    }

    abstract fun bindListeners()
    abstract fun configureAdapter(adapter: MultiTypeAdapter)
    abstract fun loadData()

    override fun initView() {
        // The cast throws if bottom_dialog_content is missing from the layout or is not a
        // RecyclerView.
        recyclerView = findViewCached(R.id.bottom_dialog_content) as RecyclerView
        recyclerView.adapter = adapter
        adapter.setItems(ArrayList())
        adapter.register(SwipeHeader::class.java, SwipeHeaderBinder())
        adapter.register(PaddingModel::class.java, PaddingBinder())
        adapter.addHeader(SwipeHeader())
        adapter.addFooter(PaddingModel(resources.getDimensionPixelOffset(R.dimen.swipe_padding), 0))
        configureAdapter(adapter)

        loadData()
        bindListeners()
    }

    open fun findViewCached(id : Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            viewCache[id] = view
        }
        return view
    }
}
