/*
 * Float geometry helpers: the distance between two points, the largest distance from a point to a
 * rectangle's four corners, and linear interpolation.
 */
package geometry;

/**
 * 计算器
 */
public final class GeometryUtils {

    /**
     * 获取两个点之间的距离
     */
    public static float distance(float x1, float y1, float x2, float y2) {
        return (float) Math.hypot(x2 - x1, y2 - y1);
    }

    /**
     * 找出最大的角，然后，用这个点与 4 个角的点来计算，获取到一个极值
     */
    public static float maxCornerDistance(float x1, float y1, float left, float top, float right, float bottom) {
        float topLeft = GeometryUtils.distance(x1, y1, left, top);
        float topRight = GeometryUtils.distance(x1, y1, right, top);
        float bottomRight = GeometryUtils.distance(x1, y1, right, bottom);
        float bottomLeft = GeometryUtils.distance(x1, y1, left, bottom);
        float result;
        // Ties fall through to later corners. For example, equal top-left and top-right distances
        // return topRight, which holds the same maximum value.
        if (topLeft > topRight && topLeft > bottomRight && topLeft > bottomLeft) {
            result = topLeft;
        } else if (topRight > bottomRight && topRight > bottomLeft) {
            result = topRight;
        } else if (bottomRight > bottomLeft) {
            result = bottomRight;
        } else {
            result = bottomLeft;
        }
        return result;
    }

    /**
     * t = 0 gives a and t = 1 gives b. t is not clamped, so lerp(0, 10, 1.5) returns 15.
     */
    public static float lerp(float a, float b, float t) {
        return ((1 - t) * a + t * b);
    }
}
