/*
 * Lets one View.OnClickListener class serve five WebDavSettingItem click handlers. Each instance
 * keeps a host and a fixed selector, and onClick passes the clicked view to the static handler
 * that the selector picks.
 */
package app.backup;

import android.view.View;

// Routes a click to the WebDavSettingItem handler chosen by selector.
public final class ClickRouter implements View.OnClickListener {
    public final int selector;
    public final WebDavSettingItem host;

    public ClickRouter(WebDavSettingItem _host, int _selector) {
        this.selector = _selector;
        this.host = _host;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Selectors 0 to 3 map to setup, backup, restore and auto-backup. Any other value, not
        // only 4, falls to the password-visibility toggle.
        switch (this.selector) {
            case 0:
                WebDavSettingItem.onSetupClick(this.host, view);
                return;
            case 1:
                WebDavSettingItem.onBackupClick(this.host, view);
                return;
            case 2:
                WebDavSettingItem.onRestoreClick(this.host, view);
                return;
            case 3:
                WebDavSettingItem.onAutoBackupChanged(this.host, view);
                return;
            default:
                WebDavSettingItem.onTogglePasswordVisibility(this.host, view);
                return;
        }
    }
}
