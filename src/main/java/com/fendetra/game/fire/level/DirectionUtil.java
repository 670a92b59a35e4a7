/*
 * Turns the offset between two positions into one of eight Direction values. computeAngle maps an
 * offset to degrees in [0, 360), and getDirection sorts those degrees into sectors. Both methods
 * are static and keep no state.
 */
package com.fendetra.game.fire.level;

import org.cocos2d.k.d;

public class DirectionUtil {

    /**
     * Measures degrees with a leftward offset at 0, up at 90, right at 180 and down at 270,
     * picking the atan formula by quadrant so the result stays in [0, 360). For example, dx 1, dy
     * 1 gives 180 - 45 = 135, and dx -1, dy -1 gives 360 - 45 = 315.
     */
    public static double computeAngle(float dx, float dy) {
        double angle = 0.0;
        if (dx < 0 && dy >= 0) {
            angle = -1 * Math.atan(dy / dx) * 180 / Math.PI;

        } else if (dx > 0) {
            angle = 180  - Math.atan(dy / dx) * 180 / Math.PI;
        } else if (dx == 0 && dy == 0) {
            angle = 0.0;
        } else if (dx == 0) {
            angle = dy > 0 ? 90.0 : 270.0;
        } else {
            angle = 360 - Math.atan(dy / dx) * 180 / Math.PI;

        }
        return angle;
    }

    /**
     * Splits the angle into 45-degree sectors centred on multiples of 45. A zero offset, or an
     * angle exactly on a sector edge such as 22.5, keeps the MIDDLE default.
     */
    public static Direction getDirection(d from, d to) {
        double degree = computeAngle(to.a - from.a, to.b - from.b);
        Direction ret = Direction.MIDDLE;
        // This check is needed because computeAngle returns 0 for a zero offset, which would
        // otherwise land in the LEFT sector.
        if (to.a == from.a && to.b == from.b) {
            ret = Direction.MIDDLE;
        } else if (degree < 22.5 || degree > 337.5) {
            ret = Direction.LEFT;
        } else if (degree > 22.5 && degree < 67.5) {
            ret = Direction.LEFTONTHERAMP;
        } else if (degree > 67.5 && degree < 112.5) {
            ret = Direction.UP;
        } else if (degree > 112.5 && degree < 157.5) {
            ret = Direction.RIGHTONTHERAMP;
        } else if (degree > 157.5 && degree < 202.5) {
            ret = Direction.RIGHT;
        } else if (degree > 202.5 && degree < 247.5) {
            ret = Direction.RIGHTDOWNTHERAMP;
        } else if (degree > 247.5 && degree < 292.5) {
            ret = Direction.DOWN;
        } else if (degree > 292.5 && degree < 337.5) {
            ret = Direction.LEFTDOWNTHERAMP;
        }

        return ret;
    }
}
