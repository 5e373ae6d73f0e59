// Stand-in for the LINE SDK (com.linecorp.linesdk, not on Maven Central): LINE is never installed here; a group of the user.
package com.linecorp.linesdk;

public class LineGroup {
}
