/*
 * Creates view models that all share one LedgerDao. create tests the requested class against a
 * fixed list of known view models and builds the first match with the DAO. Any other class falls
 * back to reflective construction.
 */
package app.list

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.assets.state.AssetsPageViewModel
import app.model.StatsViewModel
import app.model.TotalViewModel
import app.pig.data.LedgerDao
import com.caldazo.pig.ui.record.RecordRepository
import com.caldazo.pig.ui.type.TypeViewModel

class ViewModelFactory(mDataSource: LedgerDao) : ViewModelProvider.Factory {
    private val dataSource = mDataSource

    /**
     * isAssignableFrom is true when the requested class is a supertype of the listed one. A
     * request for a shared base class therefore gets whichever subclass appears first.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        when {
            // Checks run in this order, and the first class assignable to the requested class
            // wins. Two RecordViewModel classes from different packages
            // are told apart by their full names.
            modelClass.isAssignableFrom(AssetsPageViewModel::class.java) ->
                return AssetsPageViewModel(dataSource) as T
            modelClass.isAssignableFrom(com.caldazo.pig.ui.record.RecordViewModel::class.java) ->
                return com.caldazo.pig.ui.record.RecordViewModel(dataSource) as T
            modelClass.isAssignableFrom(com.caldazo.pig.ui.assets.AssetsViewModel::class.java) ->
                return com.caldazo.pig.ui.assets.AssetsViewModel(dataSource) as T
            modelClass.isAssignableFrom(StatsViewModel::class.java) ->
                return StatsViewModel(dataSource) as T
            modelClass.isAssignableFrom(RecordRepository::class.java) ->
                return RecordRepository(dataSource) as T
            modelClass.isAssignableFrom(TypeViewModel::class.java) ->
                return TypeViewModel(dataSource) as T
            modelClass.isAssignableFrom(TotalViewModel::class.java) ->
                return TotalViewModel(dataSource) as T
            modelClass.isAssignableFrom(app.viewmodel.RecordViewModel::class.java) ->
                return app.viewmodel.RecordViewModel(dataSource) as T

            else -> return modelClass.newInstance()
        }
    }
}
