/*
 * Accepts reason codes 1 to 3 unchanged; any other value throws IllegalArgumentException.
 */
package overlay;

public final class ReasonCode {

	public static int validateReason(int reason) {
		switch (reason){
			case 1:
			case 2:
			case 3:
				return reason;
			default:
				throw new IllegalArgumentException("未知reason");
		}
	}
}
