/*
 * Checks that the view-model factory builds each ledger view model from one repository. It also
 * checks that a model fetched for an activity is the same instance a card gets through its host.
 */
package app.list

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.assets.state.AssetsPageViewModel
import app.model.StatsViewModel
import app.pig.data.LedgerRepositoryImpl
import app.viewmodel.RecordViewModel
import card.FragmentHost
import com.caldazo.pig.database.AppDatabase
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ViewModelFactoryTest {

    @Test
    fun buildsTheLedgerViewModelsTheScreensAskFor() {
        // Uses the app's shared database through getInstance, not an in-memory one.
        val factory = ViewModelFactory(LedgerRepositoryImpl(AppDatabase.getInstance()))

        assertTrue(factory.create(AssetsPageViewModel::class.java) is AssetsPageViewModel)
        assertTrue(factory.create(RecordViewModel::class.java) is RecordViewModel)
        assertTrue(factory.create(StatsViewModel::class.java) is StatsViewModel)
        // Two different classes share the name RecordViewModel in different packages, and the
        // factory must build both.
        assertTrue(factory.create(com.caldazo.pig.ui.record.RecordViewModel::class.java)
            is com.caldazo.pig.ui.record.RecordViewModel)
    }

    @Test
    fun cardsOfOneActivityShareItsViewModels() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val factory = ViewModelFactory(LedgerRepositoryImpl(AppDatabase.getInstance()))
        // ViewModelProvider keeps the model in the activity's store, so a later lookup under the
        // same class returns that instance instead of asking the factory again.
        val fromActivity = ViewModelProvider(activity, factory).get(AssetsPageViewModel::class.java)

        // A card looks the model up through its host; it gets the one the activity holds.
        assertSame(fromActivity, FragmentHost(activity).get(AssetsPageViewModel::class.java))
    }
}
