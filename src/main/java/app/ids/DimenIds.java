/*
 * Two int constants, firstDimenId and secondDimenId, each fixed at compile time.
 */
package app.ids;

public final class DimenIds {
    public static final int firstDimenId = 2131165292;
    public static final int secondDimenId = 2131165293;
}
