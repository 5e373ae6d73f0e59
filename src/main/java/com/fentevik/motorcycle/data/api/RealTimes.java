/*
 * Tracks a reference wall-clock time advanced by the monotonic elapsed-realtime clock, so device
 * clock changes don't shift it; one lazily created instance holds it.
 */
package com.fentevik.motorcycle.data.api;

import android.os.SystemClock;

import java.util.Date;

public class RealTimes {
  private long mTimestamp = System.currentTimeMillis();
  private long mElapsedRealTime = SystemClock.elapsedRealtime();

  private RealTimes() {
  }

  public static RealTimes getInstance() {
    return RealTimesLoader.INSTANCE;
  }

  public void setTimestamp(long timestamp) {
    // Paired under one lock so readers never mix old and new values.
    synchronized (this) {
      this.mTimestamp = timestamp;
      this.mElapsedRealTime = SystemClock.elapsedRealtime();
    }
  }

  public Date getDate() {
    return new Date(this.getCurrentTimeMillis());
  }

  public long getCurrentTimeMillis() {
    long timestamp;
    long elapsedRealTime;
    synchronized (this) {
      timestamp = this.mTimestamp;
      elapsedRealTime = this.mElapsedRealTime;
    }
    // Example: set to 1,000,000 when elapsed was 500; at elapsed 2,500 this returns 1,002,000.
    return SystemClock.elapsedRealtime() - elapsedRealTime + timestamp;
  }

  private static class RealTimesLoader {
    private static final RealTimes INSTANCE = new RealTimes();
  }
}
