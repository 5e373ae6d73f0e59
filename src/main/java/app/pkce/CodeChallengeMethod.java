/*
 * Enum of two PKCE challenge methods, each carrying the string getValue returns.
 */
package app.pkce;

public enum CodeChallengeMethod {
    PLAIN("plain"),
    S256("S256");

    public String getValue() {
        return value;
    }

    private final String value;
    CodeChallengeMethod(String value) {
        this.value = value;
    }
}
