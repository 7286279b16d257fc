/*
 * Fills a swipe-dismissable dialog layout from int resource ids carried as extras in the launching
 * intent: cover and icon images, plus title, subtitle and content text. Tapping the bottom dialog
 * content hands this activity and the same intent to an AssetsClickHandler.
 */
package com.caldazo.walkr.view;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldazo.pig.ui.assets.AssetsClickHandler;
import com.caldazo.walkr.R;
import com.caldazo.walkr.base.SwipeActivity;

public class UltimateActivity extends SwipeActivity {

    /**
     * Fallback used when an extra is missing. For the two ImageViews, resource id 0 leaves no
     * image set.
     */
    public static final int DEFAULT_RES_ID = 0;

    @Override
    protected int getDialogLayoutId() {
        return R.layout.activity_ultimate;
    }

    @Override
    protected void initViews() {
        Intent data = getIntent();
        ((ImageView) findViewById(R.id.cover)).setImageResource(data.getIntExtra("cover_res_id", DEFAULT_RES_ID));
        ((ImageView) findViewById(R.id.icon)).setImageResource(data.getIntExtra("icon_res_id", DEFAULT_RES_ID));
        ((TextView) findViewById(R.id.title)).setText(data.getIntExtra("title_res_id", DEFAULT_RES_ID));
        ((TextView) findViewById(R.id.subtitle)).setText(data.getIntExtra("subtitle_res_id", DEFAULT_RES_ID));
        ((TextView) findViewById(R.id.content)).setText(data.getIntExtra("content_res_id", DEFAULT_RES_ID));
        // The handler receives the whole launching intent, not just the resource ids read above.
        findViewById(R.id.bottom_dialog_content).setOnClickListener(new AssetsClickHandler(UltimateActivity.this, data));
    }

}
