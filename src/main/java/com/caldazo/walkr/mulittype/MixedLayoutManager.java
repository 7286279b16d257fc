/*
 * A GridLayoutManager whose span lookup lets header, footer and flagged rows fill a whole row,
 * while every other item takes one column.
 */
package com.caldazo.walkr.mulittype;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

public class MixedLayoutManager extends GridLayoutManager {

    public MixedLayoutManager(final Context context, final int spanCount, final MultiTypeAdapter typeProvider) {
        super(context, spanCount);

        setSpanSizeLookup(new SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // With spanCount 3, a header at position 0 gets span 3 and fills its row, while
                // items 1 to 3 each get span 1 and share the next row.
                if (typeProvider.isHeader(position) || typeProvider.isFooter(position) || isFullSpanPosition(position))
                    return spanCount;

                return 1;
            }
        });
    }

    /**
     * Subclasses can override this to widen more positions to full width. The base returns false,
     * so only adapter headers and footers span the row.
     */
    protected boolean isFullSpanPosition(int position) {
        return false;
    }
}
