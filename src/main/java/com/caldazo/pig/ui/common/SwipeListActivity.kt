/*
 * A base activity that shows a RecyclerView list inside SwipeActivity's dialog layout and supplies
 * a ViewModel factory backed by the app database's ledger repository. initViews binds the adapter
 * with empty data, a header and a padded footer, then calls the subclass hooks setupViews and
 * loadData in that order.
 */
package com.caldazo.pig.ui.common

import android.view.View
import androidx.annotation.IdRes
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.caldazo.pig.R
import com.caldazo.pig.database.AppDatabase
import com.caldazo.walkr.base.SwipeActivity
import app.pig.data.LedgerRepositoryImpl
import app.list.RecordPresenterAdapter
import app.list.ViewModelFactory
import model.ListItem

abstract class SwipeListActivity : SwipeActivity() {

    protected lateinit var recyclerView: RecyclerView
    private val viewCache = mutableMapOf<Int, View>()

    protected val adapter = RecordPresenterAdapter()

    /**
     * An id that is not found returns null without being cached, so a later call looks it up
     * again.
     */
    open fun <T : View> findCachedView(@IdRes id: Int): T? {
        val view = viewCache.getOrPut(id) {
            findViewById<T>(id) ?: return null
        }
        @Suppress("UNCHECKED_CAST")
        return view as T
    }

    override fun getStore(): ViewModelProvider.Factory {
        return ViewModelFactory(LedgerRepositoryImpl(AppDatabase.getInstance()))
    }

    override fun shouldApplyWindowTheme(): Boolean {
        return true
    }

    override fun getDialogLayoutId(): Int {
        return R.layout.activity_swipe
    }

    override fun initViews() {
        // The dialog layout is expected to contain this id; otherwise the non-null assertion
        // throws.
        recyclerView = findCachedView(R.id.bottom_dialog_content)!!
        recyclerView.adapter = adapter
        adapter.setData(ArrayList<ListItem>())
        adapter.setHeader(ListItem(666005))
        adapter.setFooter(ListItem(666006).apply {
            // The footer item carries the swipe_padding dimension in pixels as its data.
            data = resources.getDimensionPixelOffset(R.dimen.swipe_padding)
        })
        // The hooks run after the adapter is attached, so subclasses can fill it directly.
        setupViews()
        loadData()
    }

    open fun setupViews() { }

    open fun loadData() { }

}
