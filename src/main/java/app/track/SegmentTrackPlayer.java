/*
 * Plays a track one segment at a time. Each segment gets its own ObjectAnimator from one point to
 * the next, and the marker's rotation is set to the segment bearing before it starts. A segment's
 * forward end advances segmentIndex and starts the next segment, until finish() runs at the last
 * point. The paused flag, not the animator, holds the pause state. finish() pauses and drops the
 * animator, so a later resume() restarts from the first segment.
 */
package app.track;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;

import cn.selrora.maplib.LatLng;
import cn.selrora.maplib.map.Marker;

import d8.AnimatorListener;
import d8.AnimatorWrappers;
import d8.TweenAnimator;

import app.map.icon.LatLngEvaluator;
import app.util.LogUtil;

import java.util.List;

import maputil.GeoMath;

public class SegmentTrackPlayer extends TrackPlayer.BaseTrackPlayer
{
    private LatLngEvaluator evaluator = new LatLngEvaluator();
    private LinearInterpolator interpolator = new LinearInterpolator(); // 匀速插值
    /**
     * Shared by every segment animator; it reads segmentIndex at update time, so reports carry the
     * index of the segment being animated.
     */
    private ValueAnimator.AnimatorUpdateListener updateListener = new ValueAnimator.AnimatorUpdateListener()
    {
        @Override
        public void onAnimationUpdate(ValueAnimator animation)
        {
            LatLng position = (LatLng) animation.getAnimatedValue();
            notifyPosition(segmentIndex, position);
        }
    };

    private TweenAnimator animator = null;

    private int segmentIndex = 0;
    /**
     * Starts true: nothing plays until resume() starts the first segment.
     */
    private boolean paused = true;

    public SegmentTrackPlayer(Marker marker, List<LatLng> points)
    {
        super(marker, points);
    }

    private void playSegment()
    {
        // Reaching the last point, or a list with a single point, ends playback here.
        if (segmentIndex >= points.size() - 1)
        {
            finish();
            return;
        }

        LatLng point1 = points.get(segmentIndex), point2 = points.get(segmentIndex + 1);

        double distance = GeoMath.distanceMeters(point1, point2);
        // Same timing rule as the keyframe player: speed multiplies the duration, so a segment 150
        // m long takes about 540 ms at speed 1.
        long duration = (long) (distance / PlaybackUtil.DEFAULT_SPEED * speed);

        LogUtil.logInfo(TAG, "distance: %s, duration: %s", distance, duration);

        // 设定动画的坐标
        ObjectAnimator objectAnimator = ObjectAnimator.ofObject(marker, POSITION, evaluator, point1, point2)
                .setDuration(duration);

        // 设定动画过程的回调
        objectAnimator.addUpdateListener(updateListener);

        // 在动画开始前设定旋转角
        ROTATION.set(marker, (float) GeoMath.bearing(point1, point2));

        // 设定匀速插值
        objectAnimator.setInterpolator(interpolator);


        final TweenAnimator current = AnimatorWrappers.wrap(objectAnimator);
        // The field is swapped before the listener is added; the listener compares it with
        // current, so the end of a cancelled or replaced segment does not advance.
        animator = current;
        animator.addAnimatorListener(new AnimatorListener()
        {
            @Override
            public void onEnd(Animator animation, boolean isReverse)
            {
                if (isReverse || animator != current)
                    return;

                // 进入下一段
                segmentIndex++;

                playSegment();
            }
        });
        // 开始执行动画
        animator.start();
    }

    private void finish()
    {
        notifyPosition(segmentIndex, points.get(segmentIndex));
        // Must run while animator is still set, because pause() returns early when it is null;
        // pause() also sets paused and reports it.
        pause();
        animator = null;
    }

    @Override
    public boolean isPaused()
    {
        return paused;
    }

    @Override
    public void pause()
    {
        if (animator == null)
            return;

        if (!paused)
        {
            paused = true;
            notifyPause(paused);
            animator.pause();
        }
    }

    @Override
    public void resume()
    {
        if (paused)
        {
            // A paused segment resumes in place; otherwise a new segment is started from
            // segmentIndex.
            if (animator != null && animator.isPaused())
            {
                animator.resume();
            }
            else
            {
                if (segmentIndex >= points.size() - 1)
                {  // 如果已经播放到最后, 从头开始
                    segmentIndex = 0;
                }
                playSegment();
            }

            // Set after playSegment(), so a finish() inside it sees paused still true and its
            // pause() does nothing.
            paused = false;
            notifyPause(paused);
        }
    }

    @Override
    public void seekTo(int index)
    {
        if (animator != null)
        {
            // Cleared while cancelling so that its end does not advance; set again so that a
            // seek to the last point while playing can still pause in finish().
            TweenAnimator old = animator;
            animator = null;
            old.cancel();
            animator = old;
        }

        // The index is not range-checked here; snapTo() or playSegment() reads points at it.
        segmentIndex = index;

        if (isPaused())
        {
            // 暂停状态下只移动到该点, 不启动动画
            snapTo(segmentIndex);
            updateRotation(segmentIndex);
        }
        else
            playSegment();
    }
}
