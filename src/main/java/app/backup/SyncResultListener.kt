/*
 * Refreshes the Drive settings group's account info on every sync result, whatever the event
 * holds.
 */
package app.backup

import app.sync.OnSyncListener
import app.sync.SyncEvent

class SyncResultListener(private val cardView: GoogleDriveSettingGroup, what: Int) : OnSyncListener {

    override fun onResult(event: SyncEvent) {
        cardView.resetAccountInfo()
    }
}
