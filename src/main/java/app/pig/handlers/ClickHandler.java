package app.pig.handlers;

import android.view.View;

/**
 * Click listener with a discriminator int (kind): 0 -> onAssetsSelected,
 * 1 -> onLiabilitiesSelected, else onNetSelected. The clicked View is passed
 * through unchanged.
 */
public final class ClickHandler implements View.OnClickListener {

    public final int kind;
    public final AssetsSummaryHolder owner;

    public ClickHandler(AssetsSummaryHolder owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        // Any kind other than 0 or 1 selects net, so an unknown value never fails silently.
        switch (kind) {
            case 0:
                AssetsSummaryHolder.onAssetsSelected(owner, v);
                return;
            case 1:
                AssetsSummaryHolder.onLiabilitiesSelected(owner, v);
                return;
            default:
                AssetsSummaryHolder.onNetSelected(owner, v);
                return;
        }
    }
}
