/*
 * Routes each LiveData change to one of three static AssetsItemHolder methods, casting the untyped
 * value to what that branch expects. The kind given at construction must match the LiveData being
 * observed, since a value of the wrong type fails the cast.
 */
package app.pig.handlers;

import androidx.lifecycle.Observer;

import com.caldazo.pig.database.entity.Assets;

import java.util.List;

/**
 * Observer with a discriminator int (kind): 0 -> selectSummaryRange,
 * 1 -> setAssets, else -> setSummaryRecords.
 */
public final class DataObserver implements Observer {

    public final int kind;
    public final AssetsItemHolder owner;

    public DataObserver(AssetsItemHolder owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void onChanged(Object data) {
        switch (kind) {
            case 0:
                AssetsItemHolder.selectSummaryRange(owner, (String) data);
                return;
            case 1:
                AssetsItemHolder.setAssets(owner, (Assets) data);
                return;
            // Any kind besides 0 and 1 treats the value as a raw List.
            default:
                AssetsItemHolder.setSummaryRecords(owner, (List) data);
                return;
        }
    }
}
