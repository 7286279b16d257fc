/*
 * Grid layout manager whose span lookup stretches adapter header rows, footer rows and any
 * position a subclass marks as full span across all columns, while every other item takes one
 * column.
 */
package com.caldazo.walkr.presenter;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

import com.caldazo.walkr.view.WRecyclerView;

public class MixedLayoutManager extends GridLayoutManager {

    public MixedLayoutManager(Context context, int spanCount, WRecyclerView.RecyclerAdapter adapter) {
        super(context, spanCount);
        SpanSizeLookup lookup = new SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (adapter.isHeader(position) || adapter.isFooter(position) || isFullSpan(position)) {
                    return spanCount;
                }
                return 1;
            }
        };
        setSpanSizeLookup(lookup);
    }

    /**
     * Subclasses override this to widen more rows; here it returns false, so only headers and
     * footers span.
     */
    protected boolean isFullSpan(int position) {
        return false;
    }
}
