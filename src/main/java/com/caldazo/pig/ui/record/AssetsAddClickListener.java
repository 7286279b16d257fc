/*
 * Click handler that opens the add-asset screen, started from the clicked view's own context.
 */
package com.caldazo.pig.ui.record;

import android.content.Intent;
import android.view.View;

import com.caldazo.pig.ui.assets.AssetsAddActivity;

public final class AssetsAddClickListener implements android.view.View.OnClickListener {
    /**
     * One shared instance; it holds no state, so every view can use it, and the private
     * constructor stops callers from making more.
     */
    public static final AssetsAddClickListener instance = new AssetsAddClickListener();

    private AssetsAddClickListener() {}

    @Override
    public final void onClick(View view) {
        int none = AssetsChooseDialog.NONE;
        view.getContext().startActivity(new Intent(view.getContext(), AssetsAddActivity.class));
    }
}
