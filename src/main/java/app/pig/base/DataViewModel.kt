package app.pig.base

import androidx.lifecycle.ViewModel
import app.pig.data.LedgerDao
import io.reactivex.disposables.a_2

open class DataViewModel(
    private val dataSource: LedgerDao
) : ViewModel() {
    /**
     * Cleared in onCleared so subscriptions end with the view model.
     */
    private val disposables = a_2()

    protected fun getDataSource() = dataSource
    protected fun getDisposables() = disposables

    override fun onCleared() {
        disposables.d()
    }
}
