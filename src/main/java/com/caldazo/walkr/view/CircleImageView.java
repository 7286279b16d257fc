/*
 * Draws the image drawable clipped to a circle. The drawable is rendered once into a bitmap,
 * optionally trimmed by circleOffset, cropped to a centered square, and used as a scaled bitmap
 * shader for a single drawCircle. onDraw rebuilds the bitmap only when getDrawable returns a
 * different object, while onSizeChanged recomputes diameter and rescales the shader. The circle's
 * diameter is the smaller side of the view.
 */
package com.caldazo.walkr.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.caldazo.walkr.R;

public class CircleImageView extends AppCompatImageView {

    /**
     * getScaleType always reports center crop whatever is set, because onDraw paints the circle
     * itself and never calls the image view's own drawing.
     */
    private static final ScaleType SCALE_TYPE = ScaleType.CENTER_CROP;

    private Bitmap bitmap;
    private Paint paint;
    private Drawable drawable;
    private int circleOffset;
    private int diameter;

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleImageView);
        circleOffset = a.getDimensionPixelOffset(R.styleable.CircleImageView_circle_offset, 0);
        a.recycle();

        paint = new Paint();
        paint.setAntiAlias(true);
    }

    private void updateShader() {
        if (bitmap == null) return;
        Bitmap temp;
        if (bitmap.getWidth() == 0 || bitmap.getHeight() == 0) {
            return;
        }
        try {
            // Crops the centered square along the longer side: a 300x200 bitmap starts at x = 150
            // - 100 = 50 and yields 200x200. Once the bitmap is square the crop covers all of it,
            // so later calls from onSizeChanged keep the same size.
            temp = bitmap.getWidth() >= bitmap.getHeight()
                ? Bitmap.createBitmap(bitmap, bitmap.getWidth() / 2 - bitmap.getHeight() / 2, 0, bitmap.getHeight(), bitmap.getHeight())
                : Bitmap.createBitmap(bitmap, 0, bitmap.getHeight() / 2 - bitmap.getWidth() / 2, bitmap.getWidth(), bitmap.getWidth());
        } catch (Exception e) {
            // On any creation failure the earlier shader stays on the paint.
            temp = null;
        }
        if (temp == null) return;
        bitmap = temp;
        final BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Matrix matrix = new Matrix();
        // Maps the square bitmap onto the circle's diameter; a 200 px bitmap drawn at diameter 100
        // uses scale 0.5.
        matrix.setScale((float) diameter / bitmap.getWidth(), (float) diameter / bitmap.getHeight());
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);
    }

    @Override
    public ScaleType getScaleType() {
        return SCALE_TYPE;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // 仅在 drawable 变化时重新生成位图
        if (drawable != getDrawable()) {
            // Drawables are compared by identity, so a drawable whose content changes in place is
            // not rendered again.
            drawable = getDrawable();
            if (drawable == null) {
                bitmap = null;
            } else {
                int w = drawable.getIntrinsicWidth();
                int h = drawable.getIntrinsicHeight();
                // Drawables with no intrinsic size, such as plain color drawables, leave bitmap
                // null, and then nothing is drawn.
                if (w <= 0 || h <= 0) {
                    bitmap = null;
                } else {
                    try {
                        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                        final Canvas c = new Canvas(b);
                        drawable.setBounds(0, 0, w, h);
                        drawable.draw(c);

                        if (circleOffset == 0) {
                            bitmap = b;
                        } else {
                            // Trims circleOffset pixels from every side: a 100x100 render with
                            // offset 10 becomes 80x80, starting at (10, 10).
                            bitmap = Bitmap.createBitmap(b, circleOffset, circleOffset, w - 2 * circleOffset, h - 2 * circleOffset, null, false);
                        }
                    } catch (OutOfMemoryError e) {
                        // Running out of memory leaves the view blank instead of crashing.
                        bitmap = null;
                    }
                }
            }
            updateShader();
        }
        if (bitmap == null) {
            return;
        }

        if (!isInEditMode()) {
            diameter = getWidth();
            if (getHeight() < diameter) {
                diameter = getHeight();
            }
        }
        // Integer division happens before the float conversion, so diameter 101 gives radius 50.
        // The circle sits in the top-left square of the view.
        float radius = diameter / 2;
        canvas.drawCircle(radius, radius, radius, paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // Under UNSPECIFIED the current diameter is used, which is 0 before the first size change.
        int width = (widthMode == MeasureSpec.EXACTLY || widthMode == MeasureSpec.AT_MOST) ? widthSize : diameter;

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int height = (heightMode == MeasureSpec.EXACTLY || heightMode == MeasureSpec.AT_MOST) ? heightSize : diameter;

        // Two extra pixels are always added to the measured height.
        setMeasuredDimension(width, height + 2);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        diameter = w;
        if (h < diameter)
            diameter = h;
        if (bitmap != null) updateShader();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // Forces onDraw, where the drawable identity check picks up the new image.
        invalidate();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        invalidate();
    }
}
