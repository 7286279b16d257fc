/*
 * Routes each LiveData value to the Drive settings group by the code fixed at construction. Code 0
 * expects a Bitmap avatar, 1 a backup State, and any other code a restore State.
 */
package app.backup

import android.graphics.Bitmap
import androidx.lifecycle.Observer
import app.list.State

class DriveResultObserver : Observer<Any> {

    private val cardView: GoogleDriveSettingGroup
    private val what: Int

    constructor(cardView: GoogleDriveSettingGroup, what: Int) {
        this.cardView = cardView
        this.what = what
    }

    override fun onChanged(value: Any?) {
        // The value is cast to the type its code implies, so an observer must be attached only to
        // LiveData of that type.
        when (what) {
            0 -> cardView.onAvatarLoaded(value as Bitmap)
            1 -> cardView.showBackupResultDelayed(true, value as State)
            else -> cardView.showBackupResultDelayed(false, value as State)
        }
    }
}
