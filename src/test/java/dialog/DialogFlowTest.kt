package dialog

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.backup.CustomSettingsItem
import app.dialog.UpgradeDialog
import app.pig.handlers.DeleteDialogCallback
import app.pig.handlers.ModifyRecordHolder
import com.caldazo.pig.database.entity.AssetsModifyRecord
import com.caldazo.walkr.R
import com.caldazo.walkr.theme.ThemeTextView
import de.greenrobot.event.EventBus
import model.EventMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import presenter.GroupPresenter
import java.math.BigDecimal

@RunWith(RobolectricTestRunner::class)
class DialogFlowTest {

    private val activity: FragmentActivity =
        Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    @Test
    fun deleteInDetailOpensConfirmationAndItsCancelClosesIt() {
        val holder = ModifyRecordHolder()
        holder.detailDialog = CustomDialog(activity, R.layout.dialog_message, true, true)
        holder.detailDialog.show()

        DeleteDialogCallback(holder, activity, AssetsModifyRecord(1, BigDecimal.TEN, BigDecimal.ONE)).onConfirm()

        val confirm = holder.deleteDialog
        assertTrue(confirm.isShowing)
        assertFalse(holder.detailDialog.isShowing)
        assertEquals(activity.getString(com.caldazo.pig.R.string.delete),
            confirm.findViewById<ThemeTextView>(R.id.title).text.toString())
        assertEquals(activity.getString(com.caldazo.pig.R.string.delete),
            confirm.findViewById<ThemeTextView>(R.id.button_positive_text).text.toString())

        confirm.findViewById<View>(R.id.button_negative).performClick()
        assertFalse(confirm.isShowing)
    }

    @Test
    fun cancelInDetailClosesOnlyTheDetail() {
        val holder = ModifyRecordHolder()
        holder.detailDialog = CustomDialog(activity, R.layout.dialog_message, true, true)
        holder.detailDialog.setDialogListener(
            DeleteDialogCallback(holder, activity, AssetsModifyRecord(1, BigDecimal.TEN, BigDecimal.ONE)))
        holder.detailDialog.show()

        holder.detailDialog.findViewById<View>(R.id.button_negative).performClick()

        assertFalse(holder.detailDialog.isShowing)
    }

    @Test
    fun needUpgradeEventOffersTheProPackageInTheStore() {
        val card = CustomSettingsItem()
        GroupPresenter(View(activity)).add(card)
        EventBus.getDefault().register(card)
        try {
            EventBus.getDefault().post(EventMessage("need_upgrade"))
            shadowOf(Looper.getMainLooper()).idle()
        } finally {
            EventBus.getDefault().unregister(card)
        }

        val dialog = ShadowDialog.getLatestDialog() as UpgradeDialog
        assertTrue(dialog.isShowing)
        assertEquals(activity.getString(com.caldazo.pig.R.string.upgrade_item_1),
            dialog.findViewById<ThemeTextView>(com.caldazo.pig.R.id.item_1).text.toString())

        dialog.findViewById<View>(R.id.button_positive).performClick()

        val started = shadowOf(activity.application).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals("market://details?id=com.caldazo.money.manager.bookkeeping.pro", started.dataString)
        assertFalse(dialog.isShowing)
    }
}
