/*
 * Forwards each observed value to a static AssetsSummaryHolder method picked by kind, casting the
 * raw Object in each branch. Because the class implements the raw Observer, the compiler cannot
 * check that a kind is registered on LiveData of the matching type.
 */
package app.pig.handlers;

import androidx.lifecycle.Observer;

import app.bean.AssetsMoneyBean;

import java.util.List;

/**
 * Observer with a discriminator int (kind): 0 -> onRangeChanged,
 * 1 -> onTodaySumChanged, else -> onRecordsChanged.
 */
public final class LiveDataObserver implements Observer {

    public final int kind;
    public final AssetsSummaryHolder owner;

    public LiveDataObserver(AssetsSummaryHolder owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void onChanged(Object data) {
        switch (kind) {
            case 0:
                // kind 0 expects a String; a null value passes the cast unchanged.
                AssetsSummaryHolder.onRangeChanged(owner, (String) data);
                return;
            case 1:
                AssetsSummaryHolder.onTodaySumChanged(owner, (AssetsMoneyBean) data);
                return;
            default:
                AssetsSummaryHolder.onRecordsChanged(owner, (List) data);
                return;
        }
    }
}
