/*
 * Lets one click-listener class serve the nine currency options of a ManageSettingsGroup dialog.
 * Each instance is built with the host, the CustomDialog that shows the options and a selector.
 * onClick passes all three, plus the clicked view, to the static handler for that currency.
 */
package app.backup;

import android.view.View;

import dialog.CustomDialog;

// Routes a currency dialog click to the ManageSettingsGroup handler chosen by selector.
public final class DialogClickRouter implements View.OnClickListener {
    public final CustomDialog argument;
    public final int selector;
    public final ManageSettingsGroup host;

    public DialogClickRouter(ManageSettingsGroup _host, CustomDialog _argument, int _selector) {
        this.selector = _selector;
        // The switch has only a default branch, so every selector stores host and dialog alike;
        // the selector matters only in onClick.
        switch (_selector) {
            default:
                this.host = _host;
                this.argument = _argument;
                return;
        }
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Selectors 0 to 7 map to no symbol, dollar, yen, pound, euro, franc, ruble and rupee. Any
        // other value, such as 8 or -1, selects lira.
        switch (this.selector) {
            case 0:
                ManageSettingsGroup.onNoSymbolSelected(this.host, this.argument, view);
                return;
            case 1:
                ManageSettingsGroup.onDollarSelected(this.host, this.argument, view);
                return;
            case 2:
                ManageSettingsGroup.onYenSelected(this.host, this.argument, view);
                return;
            case 3:
                ManageSettingsGroup.onPoundSelected(this.host, this.argument, view);
                return;
            case 4:
                ManageSettingsGroup.onEuroSelected(this.host, this.argument, view);
                return;
            case 5:
                ManageSettingsGroup.onFrancSelected(this.host, this.argument, view);
                return;
            case 6:
                ManageSettingsGroup.onRubleSelected(this.host, this.argument, view);
                return;
            case 7:
                ManageSettingsGroup.onRupeeSelected(this.host, this.argument, view);
                return;
            default:
                ManageSettingsGroup.onLiraSelected(this.host, this.argument, view);
                return;
        }
    }
}
