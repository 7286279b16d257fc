/*
 * Carries no detail of what changed, so implementers must re-read the rows.
 */
package com.caldazo.walkr.view;

/**
 * Told after the rows of a WRecyclerView adapter change.
 */
public interface ChangeCallback {
    void onDataChanged();
}
