// Stand-in for the LINE SDK (com.linecorp.linesdk, not on Maven Central): LINE is never installed here; a permission asked for at login.
package com.linecorp.linesdk;

public class Scope {
    public static final Scope PROFILE = new Scope("profile");

    private final String code;

    private Scope(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
