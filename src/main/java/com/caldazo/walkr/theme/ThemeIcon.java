/*
 * Shows a drawable resource tinted with a theme color. updateIcon decodes the resource and draws
 * it through a LightingColorFilter that scales each pixel by the chosen color. It caches the
 * tinted BitmapDrawable per color and runs again on theme and night-mode changes and whenever the
 * resource, color mode, pie index or fixed color changes. Color mode -1 shows the resource without
 * a tint.
 */
package com.caldazo.walkr.theme;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.util.SparseArray;

import androidx.appcompat.widget.AppCompatImageView;

import app.util2.ColorUtils;

import com.caldazo.walkr.R;

public class ThemeIcon extends AppCompatImageView implements ThemeManager.ThemeListener {

    private int colorMode;
    private int fixedColor;
    private int imageResId;
    private Paint paint;
    /**
     * Keyed by tint color; each entry remembers its resource id, so a hit for another image is
     * redrawn and overwrites that entry.
     */
    private SparseArray<CachedIconEntry> iconCache = new SparseArray<>();
    /**
     * Passed with the color mode to ColorUtils.getIconColor to choose the tint.
     */
    private int pieIndex = 0;

    public ThemeIcon(Context context) {
        this(context, null);
    }

    public ThemeIcon(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ThemeIcon(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ThemeManager.Holder.INSTANCE.addListener(this);

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ThemeIcon);
        colorMode = array.getInteger(R.styleable.ThemeIcon_color_mode, 5);
        // -1024 means no fixed color is set
        fixedColor = array.getColor(R.styleable.ThemeIcon_fixed_color, -1024);
        // The image is tinted at once, so this must come after colorMode and fixedColor have been
        // read.
        setImageResId(array.getResourceId(R.styleable.ThemeIcon_src_image, 0));
        array.recycle();
    }

    private void updateIcon() {
        // Resource id 0 means no image; the view keeps whatever drawable it already shows.
        if (imageResId == 0) return;
        // color mode -1 shows the original image
        if (colorMode == -1) {
            setImageResource(imageResId);
        } else {
            int color = ColorUtils.getIconColor(colorMode, pieIndex);
            if (fixedColor != -1024) {
                color = fixedColor;
            }

            // A cached drawable is reused only when both the color and the resource id match.
            final CachedIconEntry cachedIconEntry = iconCache.get(color);
            // 如果缓存中有就用缓存的吧
            if (cachedIconEntry == null || cachedIconEntry.resourceId != imageResId) {
                Resources res = getResources();

                Bitmap raw = null;
                // Decode errors are swallowed; raw then stays null and the current drawable is
                // left in place.
                try {
                    raw = BitmapFactory.decodeResource(res, imageResId);
                } catch (Throwable e) {

                }
                Bitmap fill = null;
                if (raw != null && raw.getWidth() > 0 && raw.getHeight() > 0) {
                    try {
                        fill = Bitmap.createBitmap(raw.getWidth(), raw.getHeight(), Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(fill);

                        // With a zero add term, each RGB channel is multiplied by the color's
                        // channel / 255, and the paint alpha applies the color's alpha: a gray
                        // pixel (200,200,200) under 0x80FF8000 becomes (200,100,0) at about half
                        // opacity.
                        LightingColorFilter colorFilter = new LightingColorFilter(color, 0);
                        // A single Paint is created lazily and reused; its filter and alpha are
                        // set again on each tint.
                        if (paint == null) {
                            paint = new Paint();
                            paint.setAntiAlias(true);
                            paint.setFilterBitmap(true);
                            paint.setDither(true);
                        }
                        Paint p = paint;
                        p.setColorFilter(colorFilter);
                        p.setAlpha(Color.alpha(color));
                        canvas.drawBitmap(raw, 0, 0, p);
                    } catch (Throwable t) { }
                }
                // Only a successfully drawn bitmap is shown and cached; on failure the old image
                // stays.
                if (fill != null) {
                    final BitmapDrawable drawable = new BitmapDrawable(getResources(), fill);
                    setImageDrawable(drawable);

                    iconCache.put(color, new CachedIconEntry(imageResId, color, drawable));
                }
            } else {
                setImageDrawable(cachedIconEntry.drawable);
            }
        }
    }

    @Override
    public void onNightModeChanged(boolean isNightMode) {
        updateIcon();
    }

    public int getImageResId() {
        return imageResId;
    }

    @Override
    public void onThemeColorChanged(String theme) {
        updateIcon();
    }

    public void setColor(int color) {
        this.fixedColor = color;
        updateIcon();
    }

    public int getColorMode() {
        return colorMode;
    }

    public int getPieIndex() {
        return pieIndex;
    }

    public void setColorMode(int colorMode) {
        this.colorMode = colorMode;
        updateIcon();
    }

    public void setImageResId(int imageResId) {
        this.imageResId = imageResId;
        updateIcon();
    }

    public void setPieIndex(int index) {
        this.pieIndex = index;
        updateIcon();
    }

    private class CachedIconEntry {
        int resourceId;
        BitmapDrawable drawable;

        CachedIconEntry(int resourceId, int color, BitmapDrawable bitmapDrawable) {
            this.resourceId = resourceId;
            this.drawable = bitmapDrawable;
        }
    }
}
