/*
 * Forwards clicks from four ManageSettingsGroup rows to their static handlers, with the selector
 * fixed when the listener is created.
 */
package app.backup;

import android.view.View;

// Routes a click to the ManageSettingsGroup handler chosen by selector.
public final class SettingsClickRouter implements View.OnClickListener {
    public final int selector;
    public final ManageSettingsGroup host;

    public SettingsClickRouter(ManageSettingsGroup _host, int _selector) {
        this.selector = _selector;
        this.host = _host;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // 0 is the fingerprint switch, 1 type management and 2 reimburse. Any other selector, not
        // only 3, reaches the currency row handler.
        switch (this.selector) {
            case 0:
                ManageSettingsGroup.onFingerprintSwitchClick(this.host, view);
                return;
            case 1:
                ManageSettingsGroup.onTypeManageClick(this.host, view);
                return;
            case 2:
                ManageSettingsGroup.onReimburseClick(this.host, view);
                return;
            default:
                ManageSettingsGroup.onCurrencyRowClick(this.host, view);
                return;
        }
    }
}
