/*
 * Holds two named integer constants whose names spell their values.
 */
package line.response;

public class RequestCodes {

    public static final int ZERO = 0;

    public static final int SIXTY_SEVEN = 67;

}
