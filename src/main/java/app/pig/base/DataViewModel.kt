/*
 * Base ViewModel that gives subclasses a LedgerDao and a shared CompositeDisposable, which is
 * disposed when the ViewModel is cleared.
 */
package app.pig.base

import androidx.lifecycle.ViewModel
import app.pig.data.LedgerDao
import io.reactivex.disposables.CompositeDisposable

open class DataViewModel(
    protected val dataSource: LedgerDao
) : ViewModel() {
    protected val disposables = CompositeDisposable()

    override fun onCleared() {
        disposables.dispose()
    }
}
