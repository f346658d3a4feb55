package net.dratatix.onescreen.util;

/**
 * If low is greater than high, every clamp returns low. NaN passes through the double and float
 * versions unchanged.
 */
public class MathUtil {
    /**
     * Clamp the value of the first argument between the second and third.
     * @param val the value to clamp
     * @param low the lowest bound
     * @param high the highest bound
     * @return the clamped value of val
     */
    public static double clamp(double val, double low, double high) {
        return Math.max(Math.min(val, high), low);
    }
    
    /**
     * Clamp the value of the first argument between the second and third.
     * @param val the value to clamp
     * @param low the lowest bound
     * @param high the highest bound
     * @return the clamped value of val
     */
    public static float clamp(float val, float low, float high) {
        // Example: clamp(12, 0, 10) is 10 and clamp(-3, 0, 10) is 0.
        return Math.max(Math.min(val, high), low);
    }
    
    /**
     * Clamp the value of the first argument between the second and third.
     * @param val the value to clamp
     * @param low the lowest bound
     * @param high the highest bound
     * @return the clamped value of val
     */
    public static int clamp(int val, int low, int high) {
        return Math.max(Math.min(val, high), low);
    }
    
    /**
     * Clamp the value of the first argument between the second and third.
     * @param val the value to clamp
     * @param low the lowest bound
     * @param high the highest bound
     * @return the clamped value of val
     */
    public static long clamp(long val, long low, long high) {
        return Math.max(Math.min(val, high), low);
    }
    
    /**
     * Get the distance (as a double) between two points.
     * @param x0 the X coordinate of the first point
     * @param y0 the Y coordinate of the first point
     * @param x1 the X coordinate of the second point
     * @param y1 the Y coordinate of the second point
     * @return the distance between the two points
     */
    public static double distance(double x0, double y0, double x1, double y1) {
        double dx = x0 - x1, dy = y0 - y1;
        return Math.sqrt(dx*dx + dy*dy);
    }

    /**
     * Get the distance (as a float) between two points.
     * @param x0 the X coordinate of the first point
     * @param y0 the Y coordinate of the first point
     * @param x1 the X coordinate of the second point
     * @param y1 the Y coordinate of the second point
     * @return the distance between the two points
     */
    public static float distance(float x0, float y0, float x1, float y1) {
        // The subtraction is in float, but the squares are taken in double, so large differences
        // do not overflow float before the root. Example: (0,0) to (3,4) gives 5.
        double dx = x0 - x1, dy = y0 - y1;
        return (float)Math.sqrt(dx*dx + dy*dy);
    }
    
    /**
     * Determine whether or not two values are "close enough" to each other.
     * @param first the first value
     * @param second the second value
     * @param diff the amount the values can differ by, to be close enough
     * @return whether or not the values differ by at most diff
     */
    public static boolean isCloseEnough(double first, double second, double diff) {
        // The bound is inclusive: diff 0 needs exact equality, a negative diff is never met, and
        // NaN is never close.
        if (Math.abs(first-second) <= diff) {
            return true;
        }
        return false;
    }

    /**
     * Determine whether or not two values are "close enough" to each other.
     * @param first the first value
     * @param second the second value
     * @param diff the amount the values can differ by, to be close enough
     * @return whether or not the values differ by at most diff
     */
    public static boolean isCloseEnough(float first, float second, float diff) {
        if (Math.abs(first-second) <= diff) {
            return true;
        }
        return false;
    }
    
    /**
     * Interpolate between two values.
     * @param a the first value
     * @param b the second value
     * @param f the length of interpolation (between 0 and 1)
     * @return the value between a and b, linearly interpolated
     */
    public static float lerp(float a, float b, float f) {
        // f outside 0..1 extrapolates. For example, lerp(10, 20, 0.25) is 12.5 and f = 2 gives 30.
        // With f = 1 in floating point, the result may differ slightly from b.
        return a + f * (b - a);
    }
    
    /**
     * Interpolate between two values.
     * @param a the first value
     * @param b the second value
     * @param f the length of interpolation (between 0 and 1)
     * @return the value between a and b, linearly interpolated
     */
    public static double lerp(double a, double b, double f) {
        return a + f * (b - a);
    }
}
