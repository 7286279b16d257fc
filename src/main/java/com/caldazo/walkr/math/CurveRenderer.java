/*
 * Turns a list of screen points into a smoothed curve and draws it twice: once as a stroked line
 * and once closed down to the bottom of a rectangle as a filled area. updatePoints must run before
 * draw does anything. It stores the points and builds the curve from cubic segments, whose control
 * points come from neighbouring points scaled by a tension. It then hands the curve to a
 * PathMeasure. draw copies the measured curve out, strokes it, then extends the same copy into the
 * fill shape.
 */
package com.caldazo.walkr.math;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Point;
import android.graphics.RectF;

import java.util.List;

class CurveRenderer {

    /**
     * Holds the curve built by updatePoints, and draw reads its whole length back from it.
     */
    private PathMeasure pathMeasure = new PathMeasure();
    private Path strokePath = new Path();
    private Path bezierPath = new Path();

    /**
     * Stays null until updatePoints runs, and draw returns early while it is null.
     */
    private List<Point> points;

    private int minY = 0;
    private int maxY = 0;

    public void draw(Canvas canvas, Paint shaderPaint, Paint filledPaint, RectF rect) {
        if (points == null) return;
        strokePath.reset();
        float length = pathMeasure.getLength();
        // Copies the full curve into strokePath, starting with a moveTo. It returns false for a
        // zero-length curve, such as one built from a single point, so nothing is drawn then.
        boolean valid = pathMeasure.getSegment(0, length, strokePath, true);
        if (valid) {
            canvas.drawPath(strokePath, shaderPaint);
            // The fill reuses strokePath after the stroke is already drawn. It drops to the
            // rectangle's bottom at the last point's x, runs back to the first point's x, and
            // closes to the curve's start.
            Path fillPath = strokePath;
            fillPath.lineTo(points.get(points.size() - 1).x, rect.top + rect.height());
            fillPath.lineTo(points.get(0).x, rect.top + rect.height());
            fillPath.close();
            canvas.drawPath(fillPath, filledPaint);
        }
    }

    public void updatePoints(List<Point> points, int minY, int maxY) {
        this.points = points;
        this.minY = minY;
        this.maxY = maxY;
        bezierPath.reset();
        int size = this.points.size();
        // Scales how far each control point reaches toward its neighbours; larger values bend the
        // curve more.
        float tension = 0.2f;
        float xStart = Float.NaN;
        float xOld2 = Float.NaN;
        float xOld1 = Float.NaN;
        float xNew = Float.NaN;

        float yStart = Float.NaN;
        float yOld2 = Float.NaN;
        float yOld1 = Float.NaN;
        float yNew = Float.NaN;
        // On each pass xNew/yNew is the current point, xOld1 the previous one, xOld2 the one
        // before that, and xStart the next one; the shift at the end of the loop feeds the next
        // pass.
        for (int i = 0; i < size; i++) {
            // The NaN checks only fire on the first pass; after that every slot is filled by the
            // shift below.
            if (Float.isNaN(xNew)) {
                Point point = this.points.get(i);
                xNew = point.x;
                yNew = point.y;
            }
            // 设置xOld1的值
            if (Float.isNaN(xOld1)) {
                if (i > 0) {
                    Point point = this.points.get(i - 1);
                    xOld1 = point.x;
                    yOld1 = point.y;
                } else {
                    // The first point has no predecessor, so it stands in for its own previous
                    // points.
                    xOld1 = xNew;
                    yOld1 = yNew;
                }
            }
            // 设置xOld2的值
            if (Float.isNaN(xOld2)) {
                if (i > 1) {
                    Point point = this.points.get(i - 2);
                    xOld2 = point.x;
                    yOld2 = point.y;
                } else {
                    xOld2 = xOld1;
                    yOld2 = yOld1;
                }
            }
            // 如果不是最后一个点，取下一个点作为xStart，否则取当前点
            if (i < size - 1) {
                Point point = this.points.get(i + 1);
                xStart = point.x;
                yStart = point.y;
            } else {
                xStart = xNew;
                yStart = yNew;
            }
            // 如果是第一个点时，生成moveTo，否则cubic计算坐标
            if (i == 0) {
                bezierPath.moveTo(xNew, yNew);
            } else {
                // For points (0,100), (10,50), (20,80), the pass at i=1 gives ctrl1 = (0+10*0.2,
                // 100-50*0.2) = (2,90) and ctrl2 = (10-20*0.2, 50+20*0.2) = (6,54).
                float ctrlX1 = xOld1 + ((xNew - xOld2) * tension);
                float ctrlY1 = yOld1 + ((yNew - yOld2) * tension);
                float ctrlX2 = xNew - ((xStart - xOld1) * tension);
                float ctrlY2 = yNew - ((yStart - yOld1) * tension);
                // If either control y leaves the minY..maxY band, a straight segment is used so
                // the curve cannot bulge outside that band.
                if (ctrlY1 > maxY || ctrlY1 < minY || ctrlY2 > maxY || ctrlY2 < minY) {
                    bezierPath.lineTo(xNew, yNew);
                } else {
                    bezierPath.cubicTo(ctrlX1, ctrlY1, ctrlX2, ctrlY2, xNew, yNew);
                }
            }
            // 往前移动一个点
            xOld2 = xOld1;
            yOld2 = yOld1;
            xOld1 = xNew;
            yOld1 = yNew;
            xNew = xStart;
            yNew = yStart;
        }
        // Passing false leaves the curve open, so the measured length covers only the line itself.
        pathMeasure.setPath(bezierPath, false);
    }
}
