/*
 * Subscribes an asset observer for the given asset type: the first activity receives the updates,
 * while the second is the lifecycle owner that bounds the subscription.
 */
package com.caldazo.pig.ui.record;

import androidx.lifecycle.LiveData;

public final class RecordAddObserverBinder {
    public static void observe(RecordAddActivity activity, int assetsType, LiveData liveData, RecordAddActivity activity2) {
        liveData.observe(activity2, new RecordAssetObserver(activity, assetsType));
    }
}
