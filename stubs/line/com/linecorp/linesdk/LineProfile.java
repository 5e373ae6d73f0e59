// Stand-in for the LINE SDK (com.linecorp.linesdk, not on Maven Central): LINE is never installed here; the profile of a LINE user.
package com.linecorp.linesdk;

public class LineProfile {
    private final String displayName;

    public LineProfile(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return displayName;
    }
}
