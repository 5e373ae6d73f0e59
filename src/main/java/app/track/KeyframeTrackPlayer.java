/*
 * Plays a track with one Android ObjectAnimator over the whole point list. Each point gets a
 * keyframe at its share of the cumulative path distance, so the marker moves at constant ground
 * speed. The constructor precomputes those distances, which buildAnimator, the update listener and
 * seekTo all read. Updates map the animated fraction back to a point index for rotation and
 * position callbacks, and animator listeners report pause state. Speed changes rescale the
 * duration while keeping the proportion already played.
 */
package app.track;

import android.animation.Animator;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.animation.LinearInterpolator;

import cn.selrora.maplib.LatLng;
import cn.selrora.maplib.map.Marker;

import d8.AnimatorListener;
import d8.AnimatorWrappers;
import d8.TweenAnimator;

import app.map.icon.LatLngEvaluator;
import app.util.LogUtil;
import app.util2.CollectionUtils;
import app.util2.ConcatList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import maputil.GeoMath;

public class KeyframeTrackPlayer extends TrackPlayer.BaseTrackPlayer
{
    private TweenAnimator animator;
    /**
     * Cumulative meters from the first point, one entry per point: points 100 m and then 50 m
     * apart give [0, 100, 150].
     */
    private List<Float> distances;

    public KeyframeTrackPlayer(Marker marker, List<LatLng> points)
    {
        super(marker, points);

        distances = new ArrayList<>(points.size());
        distances.add(0.f);

        float totalDistance = 0;
        for (int i = 1; i < points.size(); i++)
        {
            totalDistance += (float) GeoMath.distanceMeters(points.get(i - 1), points.get(i));

            distances.add(totalDistance);
        }
        // An empty point list throws here, since buildAnimator reads the first distance.
        animator = buildAnimator(0, points.size(), null);
    }

    /**
     * Covers points from fromIndex up to but excluding toIndex; a non-null peekPoint is put in
     * front of them.
     */
    private TweenAnimator buildAnimator(int fromIndex, int toIndex, LatLng peekPoint)
    {
        List<Float> distanceList = distances.subList(fromIndex, toIndex);
        List<LatLng> pointList = points.subList(fromIndex, toIndex);

        if (peekPoint != null)
        {  // 在轨迹前面额外插入一个点
            // Places the extra point before the first one on the distance axis: a first distance
            // of 100 with the peek point 30 m away gives 70.
            float peekDistance = distanceList.get(0) - (float) GeoMath.distanceMeters(peekPoint, pointList.get(0));
            distanceList = new ConcatList<>(Collections.singletonList(peekDistance), distanceList);
            pointList = new ConcatList<>(Collections.singletonList(peekPoint), pointList);
        }

        final List<Float> finalDistanceList = distanceList; // 监听器中使用, 需要final
        final float startDistance = distanceList.get(0);
        // The span this animator covers: [70, 100, 150] gives 80.
        final float totalDistance = distanceList.get(distanceList.size() - 1) - startDistance;

        Keyframe[] keyframes;
        // A single point also lands here; the general branch would divide by zero.
        if (totalDistance == 0)
        {  // 总距离为0, 前后坐标相同
            keyframes = new Keyframe[]{
                    Keyframe.ofObject(0.f, pointList.get(0)),
                    Keyframe.ofObject(1.f, pointList.get(0))
            };
        }
        else
        {
            // Each fraction is the point's distance past the start over the span: [0, 100, 150]
            // gives 0, 2/3 and 1.
            keyframes = new Keyframe[pointList.size()];
            for (int i = 0; i < pointList.size(); i++)
                keyframes[i] = Keyframe.ofObject((distanceList.get(i) - startDistance) / totalDistance, pointList.get(i));
        }

        PropertyValuesHolder valuesHolder = PropertyValuesHolder.ofKeyframe(POSITION, keyframes);
        // AnimatedValue改变后，marker的position属性也会同步修改, 所以在listener里面计算旋转角并赋值给marker
        valuesHolder.setEvaluator(new LatLngEvaluator());
        // The animator sets the marker's position through POSITION itself, so the listener only
        // reports it and sets the rotation.
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(marker, valuesHolder);
        // speed multiplies the duration, so a larger value plays slower: 150 m at speed 1 gives
        // about 540 ms.
        animator.setDuration((long) (totalDistance / PlaybackUtil.DEFAULT_SPEED * speed));  // 还要考虑倍速
        animator.getCurrentPlayTime();
        animator.setInterpolator(new LinearInterpolator());

        animator.addUpdateListener(animation -> {
            LatLng latLng = (LatLng) animation.getAnimatedValue();

            float fraction = animation.getAnimatedFraction();

            // resume()过程中 fraction=0 的回调是异常值, 需要屏蔽
            if (resuming && fraction == 0)
            {
                LogUtil.logWarning(TAG, "mAnimator.resume()过程中回调的fraction=0, 属于异常情况, 需要屏蔽");
                return;
            }

            // 计算当前所在的轨迹点index
            float distance = fraction * totalDistance + startDistance;
            // Shifts the index found in this animator's distance list by fromIndex to a
            // whole-track index, and by one less when a peek point takes slot 0.
            int index = CollectionUtils.indexOfOrInsertion(finalDistanceList, distance) + fromIndex + (peekPoint != null ? -1 : 0);

            updateRotation(index);

            notifyPosition(index, latLng);
        });

        TweenAnimator wrapper = AnimatorWrappers.wrap(animator);
        wrapper.addAnimatorListener(new AnimatorListener()
        {
            @Override
            public void onEnd(Animator animation, boolean isReverse)
            {
                // Only a forward end reports a pause, so a finished track shows as paused.
                if (!isReverse)
                    notifyPause(true);
            }

            @Override
            public void onAnimationStart(Animator animation)
            {
                super.onAnimationStart(animation);

                notifyPause(false);
            }
        });
        wrapper.addPauseResumeListener(new TweenAnimator.PauseResumeListener()
        {
            @Override
            public void onAnimationPause(Animator animation)
            {
                notifyPause(true);
            }

            @Override
            public void onAnimationResume(Animator animation)
            {
                notifyPause(false);
            }
        });

        return wrapper;
    }

    /**
     * Set only for the duration of the animator.resume() call in resume(), and read by the update
     * listener.
     */
    private boolean resuming = false;

    @Override
    public void setSpeed(float speed)
    {
        // Read before super overwrites it, because the new duration scales the current one by
        // speed over prevSpeed.
        float prevSpeed = this.speed;
        super.setSpeed(speed);

        long duration = animator.getDuration();
        float played = animator.getPlayedTime() * 1.f;
        float newDuration = duration / prevSpeed * speed;
        animator.setPlayDuration((long) newDuration);

        // Keeps the same proportion played: 540 ms total and 270 ms played, with speed going from
        // 1 to 2, gives 1080 ms and a seek to 540 ms.
        animator.setPlayTime((long) (newDuration * (played / duration)));
    }

    @Override
    public boolean isPaused()
    {
        // A never-started animator counts as paused, so isPlaying is false before the first
        // resume().
        return !animator.isStarted() || animator.isPaused();
    }

    @Override
    public void pause()
    {
        if (!isPaused())
            animator.pause();
    }

    @Override
    public void resume()
    {
        if (animator.isStarted())
        {
            if (animator.isPaused())
            {
                resuming = true;
                animator.resume();
                resuming = false;
            }
        }
        else
        {
            // The first resume() starts playback from the beginning.
            animator.start();
        }
    }

    @Override
    public void seekTo(int index)
    {
        // Turns the index into a share of the total length: index 1 in [0, 100, 150] seeks to 2/3
        // of the duration. A zero-length track gives 0/0, which the long cast turns into 0.
        float fraction = distances.get(index) / distances.get(distances.size() - 1);
        long duration = animator.getDuration();
        animator.setPlayTime((long) (fraction * duration));
    }
}
