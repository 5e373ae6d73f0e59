/*
 * Static helpers for building command codes and parameter strings. join builds comma lists,
 * toNumericHash turns a command token into an int code, and currentTimeSeconds gives a time-based
 * code.
 */
package app.cmddown;

import app.util2.DateUtils;

public class CmdStrings {
    /**
     * Null or non-numeric text makes parseInt throw, which returns false; e.g. ("5", 1, 10) is
     * true and ("11", 1, 10) is false.
     */
    public static boolean isNumberInRange(String input, int inclusiveMin, int inclusiveMax) {
        try {
            int value = Integer.parseInt(input);
            return !"".equals(input) && value >= inclusiveMin && value <= inclusiveMax;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static String join(boolean appendTrailingHash, String... args) {
        StringBuilder result = new StringBuilder();
        boolean first = true;
        for (String arg : args) {
            if (!first) {
                result.append(',');
            }
            first = false;
            result.append(arg);
        }
        if (appendTrailingHash) {
            result.append('#');
        }
        return result.toString();
    }

    public static String joinWithHash(String... args) {
        return join(true, args);
    }

    /**
     * Concatenates each char's decimal code and parses the result: "A01" gives 65, 48, 49, so
     * 654849. When the digits overflow int or the string is empty, parseInt throws and
     * String.hashCode is used.
     */
    public static int toNumericHash(String value) {
        try {
            StringBuilder binaryChars = new StringBuilder();
            for (char c : value.toCharArray()) {
                binaryChars.append((int) c);
            }
            return Integer.parseInt(binaryChars.toString());
        } catch (NumberFormatException ex) {
            return value.hashCode();
        }
    }

    public static int currentTimeSeconds() {
        // Millisecond time divided by 1000, then cast to int, which keeps only the low 32 bits.
        return (int) (DateUtils.currentTimeMillis() / 1000);
    }
}
