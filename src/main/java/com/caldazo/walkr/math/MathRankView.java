/*
 * Shows a vertical list of ranked rows. setItems works out each item's share of the total,
 * inflates one row per item up to a cap, and fills in the icon, percent text, name, number and
 * progress bar. It puts a divider between rows. A click on a row reports its index to the listener
 * set with setItemClick. setColorMode and setMaxShowCounts are only read during setItems, so they
 * apply from the next call.
 */
package com.caldazo.walkr.math;


import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caldazo.walkr.R;
import com.caldazo.walkr.theme.ThemeColorView;
import com.caldazo.walkr.theme.ThemeIcon;
import com.caldazo.walkr.theme.ThemeProgressbar;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import app.util2.ViewUtils;


public class MathRankView extends LinearLayout {

    private List<RankItem> items = new ArrayList<>();
    private int itemLayoutRes = R.layout.layout_math_rank_item;
    private ItemClickListener itemClickListener;
    /**
     * Caps how many rows are inflated; items beyond it still count toward the total.
     */
    private int maxShowCounts = 10;
    /**
     * Defaults to 2 when the attribute is absent, and is passed to each row's progress bar.
     */
    private int colorMode;

    public MathRankView(Context context) {
        this(context, null);
    }

    public MathRankView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MathRankView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.VERTICAL);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.MathRankView);
        colorMode = array.getInteger(R.styleable.MathRankView_color_mode, 2);
        array.recycle();
    }

    public void setItemClick(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setColorMode(int colorMode) {
        this.colorMode = colorMode;
    }

    public void setItems(List<RankItem> items) {
        itemLayoutRes = R.layout.layout_math_rank_item;
        this.items = items;
        // Sums every item, including those past the row cap, so shares are of the full total.
        BigDecimal valueSum = BigDecimal.ZERO;
        for (RankItem item : items)
            valueSum = valueSum.add(item.value);
        // When the total is not positive, each item keeps whatever percent it already holds, which
        // is zero by default.
        if (valueSum.floatValue() > 0) {
            for (RankItem item : items)
                item.percent = item.value.divide(valueSum, 4, BigDecimal.ROUND_HALF_UP);
        }

        // Rows are rebuilt from scratch on every call.
        removeAllViews();
        for (int i = 0; i < items.size() && i < maxShowCounts; i++) {
            RankItem item = items.get(i);
            View itemView = ViewUtils.inflate(this, itemLayoutRes);
            // Copied into a local so the click lambda captures this row's own index.
            int index = i;
            itemView.setOnClickListener(v -> handleItemClick(this, index, v));

            ThemeIcon iconView = itemView.findViewById(R.id.item_icon);
            // An iconResId of -1 means no icon, so the layout's own image is left in place.
            if (iconView != null && item.iconResId != -1)
                iconView.setImageResId(item.iconResId);
            TextView percentView = itemView.findViewById(R.id.percent);
            if (percentView != null)
                percentView.setText(item.percent.multiply(new BigDecimal(100)).setScale(2, RoundingMode.UP).toPlainString() + "%");
            TextView nameView = itemView.findViewById(R.id.name);
            if (nameView != null)
                nameView.setText(item.name);
            TextView numberView = itemView.findViewById(R.id.number);
            if (numberView != null) {
                // Text set by the caller wins over the raw value.
                if (item.numberText != null)
                    numberView.setText(item.numberText);
                else
                    numberView.setText(item.value.toPlainString());
            }

            ThemeProgressbar progressbar = itemView.findViewById(R.id.progress);
            if (progressbar != null) {
                progressbar.setColorMode(colorMode);
                progressbar.setMax(100);
                // BigDecimal.equals also compares scale, so only an unscaled zero such as the
                // default matches here. A computed 0.0000 takes the other branch.
                if (item.percent.equals(BigDecimal.ZERO)) {
                    progressbar.setProgress(0);
                } else {
                    // Maps a share onto 1..100 so any nonzero share shows at least a sliver: 0.5
                    // gives 50, 1.0 gives 100 and 0.0001 gives 1.
                    progressbar.setProgress((int) (99 * item.percent.floatValue()) + 1);
                }
            }

            addView(itemView);
            // A divider follows every row, indented by the icon width plus the normal margin.
            ThemeColorView divider = new ThemeColorView(getContext());
            divider.setColorMode(1);
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, getResources().getDimensionPixelOffset(R.dimen.divider_line_height));
            params.topMargin = getResources().getDimensionPixelOffset(R.dimen.divider_margin);
            params.bottomMargin = getResources().getDimensionPixelOffset(R.dimen.divider_margin);
            params.leftMargin = getResources().getDimensionPixelOffset(R.dimen.icon_background) + getResources().getDimensionPixelOffset(R.dimen.margin_normal);
            addView(divider, params);
        }
        // Drops the trailing divider so dividers sit only between rows.
        if (getChildCount() > 0)
            removeViewAt(getChildCount() - 1);
        invalidate();
    }

    /**
     * Reads the listener at click time, so a listener set after setItems still receives clicks
     * from existing rows.
     */
    public static void handleItemClick(MathRankView view, int index, View v) {
        ItemClickListener listener = view.itemClickListener;
        if (null != listener) {
            listener.onItemClick(index);
        }
    }

    public void setMaxShowCounts(int maxShowCounts) {
        this.maxShowCounts = maxShowCounts;
    }

    /**
     * A plain holder whose percent is filled in by setItems. name and value are shown as given.
     */
    public static class RankItem {
        public int iconResId = -1;
        public String name;
        public BigDecimal value;
        public String numberText;
        public BigDecimal percent = BigDecimal.ZERO;

        // The names some callers use for the fields above.

        public String getMoneyText() {
            return numberText;
        }

        public void setMoneyText(String moneyText) {
            numberText = moneyText;
        }

        public int getIconId() {
            return iconResId;
        }

        public void setIconId(int iconId) {
            iconResId = iconId;
        }

        /**
         * This returns the same field setItems overwrites whenever the total is positive.
         */
        public BigDecimal getSecondaryValue() {
            return percent;
        }

        public void setSecondaryValue(BigDecimal secondaryValue) {
            percent = secondaryValue;
        }
    }

    /**
     * Told the index of the clicked row.
     */
    public interface ItemClickListener {
        void onItemClick(int index);
    }
}
