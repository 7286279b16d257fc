/*
 * Maps a fixed selector to one of four GoogleDriveSettingGroup click handlers, so one listener
 * class can serve the account, backup, restore and auto-backup views.
 */
package app.backup;

import android.view.View;

// Routes a click to the GoogleDriveSettingGroup handler chosen by selector.
public final class ListClickRouter implements View.OnClickListener {
    public final int selector;
    public final GoogleDriveSettingGroup host;

    public ListClickRouter(GoogleDriveSettingGroup _host, int _selector) {
        this.selector = _selector;
        this.host = _host;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Selectors 0, 1 and 2 are account, backup and restore. Every other value goes to the
        // auto-backup switch handler.
        switch (this.selector) {
            case 0:
                GoogleDriveSettingGroup.onAccountClick(this.host, view);
                return;
            case 1:
                GoogleDriveSettingGroup.onBackupClick(this.host, view);
                return;
            case 2:
                GoogleDriveSettingGroup.onRestoreClick(this.host, view);
                return;
            default:
                GoogleDriveSettingGroup.onAutoBackupSwitchClick(this.host, view);
                return;
        }
    }
}
