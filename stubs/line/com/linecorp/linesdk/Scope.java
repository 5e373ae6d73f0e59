package com.linecorp.linesdk;

/**
 * Stand-in for the LINE SDK (com.linecorp.linesdk, not on Maven Central): there is no LINE
 * app or server here, so login returns to the caller as cancelled and token refresh fails as a
 * network error. A permission scope asked for at login.
 */
public final class Scope {
    public static final Scope PROFILE = new Scope("profile");

    private final String code;

    private Scope(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
