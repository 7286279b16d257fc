/*
 * Turns the finished State of the auto backup into a long toast. A SuccessFlag shows the success
 * text, and any other State, including null, shows the failure text.
 */
package app.assets.view;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.caldazo.pig.R;
import com.caldazo.pig.ui.assets.ToastUtils;

import app.list.State;
import app.list.SuccessFlag;

/**
 * Tells the user how the daily Google Drive auto backup of DriveAutoBackupTask ended.
 */
public final class DriveAutoBackupObserver implements Observer<State<Boolean>> {
    /**
     * The observer has no state, so one shared instance serves every registration.
     */
    public static final DriveAutoBackupObserver INSTANCE = new DriveAutoBackupObserver();

    @Override
    public void onChanged(State<Boolean> result) {
        ToastUtils.showToast(result instanceof SuccessFlag
                ? R.string.setting_google_drive_auto_success : R.string.setting_google_drive_auto_failed, Toast.LENGTH_LONG);
    }
}
