// Stand-in for Google Play services tasks' CancellationTokenSource.
package com.google.android.gms.tasks;

public class CancellationTokenSource {
    /** Stand-in tasks are finished when made and take no token, so there is nothing to tell. */
    public void cancel() {
    }
}
