package com.fentevik.motorcycle.data.api;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Call;
import retrofit2.Response;

import java.io.IOException;

/**
 * ApiCallback that holds back delivery until at least a minimum time has passed since the callback
 * was constructed. The start time is taken in the constructor, so the delay counts from creation
 * rather than from enqueueing. Delayed results are posted to the main looper, while results
 * arriving after the minimum are passed on directly on the calling thread.
 */
public abstract class DelayApiCallback<T> extends ApiCallback<T> {

    /**
     * In milliseconds.
     */
    public static final long DEFAULT_MIN_DELAY = 500;
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private long mMinDelay;
    private long mStartTime;

    public DelayApiCallback() {
        this(DEFAULT_MIN_DELAY);
    }

    public DelayApiCallback(long minDelay) {
        mMinDelay = minDelay;
        mStartTime = System.currentTimeMillis();
    }

    // Time still to wait so that results are delivered no sooner than mMinDelay after creation
    private long remainingDelay() {
        long elapsed = System.currentTimeMillis() - mStartTime;
        if (elapsed < mMinDelay) {
            // Example: with the 500 ms default and a response after 120 ms, delivery waits another
            // 380 ms.
            return mMinDelay - elapsed;
        }
        return 0;
    }

    @Override public void onResponse(final Call<T> call, final Response<T> response) {
        long delay = remainingDelay();
        if (delay > 0) {
            mHandler.postDelayed(new Runnable() {
                @Override public void run() {
                    DelayApiCallback.super.onResponse(call, response);
                }
            }, delay);
        } else {
            super.onResponse(call, response);
        }
    }

    @Override public void onFailure(final Call<T> call, final Throwable t) {
        // OkHttp reports cancellation as an IOException with the message "Canceled"; such failures
        // are delivered at once, without the delay.
        boolean canceled = t instanceof IOException && "Canceled".equals(t.getMessage());
        long delay = remainingDelay();
        if (delay > 0 && !canceled) {
            mHandler.postDelayed(new Runnable() {
                @Override public void run() {
                    DelayApiCallback.super.onFailure(call, t);
                }
            }, delay);
        } else {
            super.onFailure(call, t);
        }
    }

}
