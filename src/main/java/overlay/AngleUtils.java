/*
 * Mirrors an angle as 360 minus its remainder, so 90 becomes 270.
 */
package overlay;

public final class AngleUtils {

    public static float invertAngle(float angle){
        return 360.0f - (angle % 360);
    }

}
