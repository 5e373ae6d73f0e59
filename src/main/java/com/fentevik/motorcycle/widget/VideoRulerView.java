/*
 * A horizontal time ruler that maps startTime..endTime onto a content width of zoomFactor times
 * the view width. It draws recorded zones, ticks, HH:mm labels and a red cursor fixed at the view
 * centre, and getCurrTime returns the time under that cursor. Drags and flings scroll the view
 * through GestureDetector and Scroller, within limits that let either end of the range reach the
 * cursor. setFactor and setPercent zoom around the cursor. The listener is told of every scroll
 * change, and also once at the next computeScroll after construction or setTimeRange.
 */
package com.fentevik.motorcycle.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import kotlin.collections.ArraysKt;

import app.report.TimeRange;

import util.FontMetricsUtil;
import app.util.LogUtil;

import app.util2.ArrayUtils;
import app.util2.Assertions;
import app.util2.DpUtil;
import app.util2.RandomUtils;

import cn.selrora.tracker.R;

import com.fentevik.motorcycle.data.api.model.RecordData;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class VideoRulerView extends View implements GestureDetector.OnGestureListener {
    
    /**
     * For each scale, how many label intervals fit into the range, in TimeScale declaration order,
     * filled by setTimeRange and searched in onDraw; for a 24h range this gives 4 for SIX_HOURS,
     * 24 for ONE_HOUR and 1440 for ONE_MINUTE, so the values ascend.
     */
    private float[] scaleCounts = new float[TimeScale.values().length];
    
    /**
     * Range bounds in epoch milliseconds, set by setTimeRange.
     */
    private long startTime, endTime;
    
    private Paint cursorPaint, selectionPaint;
    
    private Paint tickPaint;
    
    private TextPaint labelPaint;
    
    private int labelBaseline;
    
    /**
     * Width of "00:00" in the label font, used as the label size for tick spacing and for the
     * drawing margins.
     */
    private float labelWidth;
    
    private int padding;
    
    /**
     * Zones drawn as bands in the top third of the view; setDataList replaces null with an empty
     * list, so this is never null.
     */
    private List<RecordData> selectedZones = Collections.emptyList();
    
    /**
     * At 1 the whole range fits the view width; a value of 2 stretches the content to twice the
     * width.
     */
    private float zoomFactor = 1.0F;
    
    /**
     * Minimum distance between labelled ticks, as a multiple of labelWidth.
     */
    private float labelWidthFactor = 2;
    
    /**
     * Starts true, so the first computeScroll notifies the listener even if no scroll has
     * happened.
     */
    private boolean pendingNotify = true;
    
    /**
     * A single Date reused by formatTime for every label instead of creating one per label.
     */
    private Date dataWrapper = new Date();
    private SimpleDateFormat dataFormat;
    private OnTimeChangedListener timeChangedListener;
    
    private Scroller scroller;
    
    private GestureDetector gestureDetector;
    
    public VideoRulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }
    
    /**
     * The pixel is in content coordinates, with the scroll offset included. Example: width 1000,
     * zoom 2 and a 24h range make pixel 500 a ratio of 0.25, giving startTime plus 6h.
     */
    private long pixelToTime(int pixel) {
        double ratio = pixel * 1.0 / (zoomFactor * getWidth());
        long part = Math.round(ratio * (endTime - startTime));
        return part + startTime;
    }
    
    private String formatTime(long time) {
        dataWrapper.setTime(time);
        String str = dataFormat.format(dataWrapper);
        // When the range ends at midnight, the end time formats as 00:00; it is shown as 24:00 so
        // the last label differs from the first, and only the exact endTime is changed.
        if (time == endTime) {
            if (str.equals("00:00")) {
                str = "24:00";
            }
        }
        return str;
    }
    
    private void initView() {
        Context context = getContext();
        setBackgroundResource(R.color.gray_ef);
        padding = (int) DpUtil.dpToPx(context, 4);
        cursorPaint = new Paint();
        cursorPaint.setColor(0xFFFF0000);
        cursorPaint.setStrokeWidth(DpUtil.dpToPx(context, 1));
        selectionPaint = new Paint();
        selectionPaint.setColor(
                androidx.core.content.ContextCompat.getColor(context, R.color.orange_video));
        tickPaint = new Paint();
        tickPaint.setColor(androidx.core.content.ContextCompat.getColor(context, R.color.gray_b7));
        tickPaint.setStrokeWidth(DpUtil.dpToPx(context, 0.5F));
        labelPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        labelPaint.setColor(androidx.core.content.ContextCompat.getColor(context, R.color.gray_8d));
        labelPaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.setTextSize(DpUtil.spToPx(context, 12));
        labelBaseline = FontMetricsUtil.baselineOffset(labelPaint.getFontMetricsInt(), 1);
        labelWidth = labelPaint.measureText("00:00");
        // Labels use 24-hour HH:mm in the default time zone, with Locale.US digits.
        dataFormat = new SimpleDateFormat("HH:mm", Locale.US);
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, this);
        // Layout preview sample: the current day, with zones from 1h to 2h and from 6h to 7h after
        // the start.
        if (isInEditMode()) {
            TimeRange range = TimeRange.DAY;
            Calendar start = range.currentStart();
            Calendar end = range.next(start);
            setTimeRange(start.getTime(), end.getTime());
            selectedZones = Arrays.asList(
                    new RecordData(0, new Date(start.getTimeInMillis() + 3600000),
                            new Date(start.getTimeInMillis() + 7200000), 0,0,0,0,0),
                    new RecordData(0, new Date(start.getTimeInMillis() + 6 * 3600000),
                            new Date(start.getTimeInMillis() + 7 * 3600000), 0,0,0,0,0));
        }
    }
    
    /**
     * Ignores a null begin; a null end becomes begin plus 24h.
     */
    public static void setDefaultRange(VideoRulerView rulerView, Date begin, Date end) {
        if (begin == null) {
            return;
        }
        if (end == null) {
            end = new Date(begin.getTime() + 24 * 3600000);
        }
        rulerView.setTimeRange(begin, end);
    }
    
    /**
     * Inverse of pixelToTime. Example: width 1000, zoom 1, and a time a quarter of the way through
     * the range gives pixel 250.
     */
    private int timeToPixel(long time) {
        float percentage = 1.0F * (time - startTime) / (endTime - startTime);
        return Math.round(percentage * zoomFactor * getWidth());
    }
    /**
     * The maximum scroll puts the end of the content under the centre cursor, and getMinScrollX
     * puts the start there. With width 1000 and zoom 1, scroll runs from -500 to 500.
     */
    private int getMaxScrollX() {
        return Math.round(zoomFactor * getWidth()) - getWidth() / 2;
    }
    private int getMinScrollX() {
        return -getWidth() / 2;
    }
    
    /**
     * Largest zoom reachable through setPercent: the factor at which ONE_MINUTE's small tick
     * interval is about 10dp apart. A 24h range has 8640 such intervals, multiplied by the 10dp
     * hint and divided by the width. Before layout, while the width is 0, the result is 1, and it
     * is never below 1.
     */
    private float getPercentMaxFactor() {
        int width = getWidth();
        if (width <= 0) {
            return 1.0F;
        }
        int widthHint = (int) DpUtil.dpToPx(getContext(), 10);
        float maxFactor = (float) RandomUtils.ratio((endTime - startTime) / ((TimeScale) ArraysKt.last(TimeScale.values())).small * widthHint, width);
        return Math.max(1, maxFactor); 
    }
    
    @Override
    public void computeScroll() {
        // Applies the fling position each frame. scrollTo triggers a redraw only when the position
        // moves, so when it does not, postInvalidateOnAnimation asks for another frame to keep the
        // scroller running.
        if (scroller.computeScrollOffset()) {
            int currX = scroller.getCurrX();
            int origX = getScrollX();
            LogUtil.logInfo("VideoRulerView", "computeScrollOffset, %s, %s", currX, currX == origX);
            scrollTo(currX, 0);
            if (currX == origX) {
                postInvalidateOnAnimation();
            }
        }
        // Deferred notification set by setTimeRange or by construction; it fires once and then
        // clears.
        if (pendingNotify) {
            if (timeChangedListener != null) {
                timeChangedListener.onTimeChanged(this);
            }
            pendingNotify = false;
        }
    }
    
    public void setTimeRange(Date start, Date end) {
        startTime = start.getTime();
        endTime = end.getTime();
        TimeScale[] scales = TimeScale.values();
        for (int i = 0; i < scales.length; i++) {
            // Counts label intervals, not small ticks; a 24h range divided by 21,600,000 gives 4.
            scaleCounts[i] = 1.0F * (endTime - startTime) / (scales[i].label);
        }
        pendingNotify = true;
        invalidate();
    }
    
    /**
     * The cursor sits at the view centre, so at the minimum scroll of -width/2 this returns
     * startTime.
     */
    public long getCurrTime() {
        return pixelToTime(getWidth() / 2 + getScrollX());
    }
    @Override
    public boolean onDown(MotionEvent e) {
        // Stops a running fling as soon as the finger goes down; returning true lets the detector
        // go on to deliver scroll and fling events.
        scroller.forceFinished(true);
        return true;
    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Log.d("VideoRulerView", "onDraw() called with: canvas = [" + canvas + "]");
        
        int h = getHeight();
        int w = getWidth();
        int scrollX = getScrollX();
        // Zones fill the top third of the view. Ticks start at h/3, minor ticks are one padding
        // long and major ticks two, and labels sit one padding below the major ticks.
        int lineTop = h / 3;
        int lineMed = lineTop + this.padding;
        int lineEnd = lineMed + this.padding;
        int textY = lineEnd + this.padding;
        
        // draw selection
        for (RecordData sz : selectedZones) {
            int firstPos = timeToPixel(sz.getStartTime().getTime());
            int firstEnd = timeToPixel(sz.getEntTime().getTime());
            // Zones lying wholly left or right of the visible window are skipped; the others are
            // drawn at content x, because the canvas is already shifted by the scroll.
            if (firstEnd - scrollX < 0) {
                continue;
            }
            if (firstPos - scrollX > w) {
                continue;
            }
            canvas.drawRect(firstPos, 0, firstEnd, lineTop, selectionPaint);
        }
        
        // draw ticker
        int leftMarkerX = timeToPixel(startTime);
        int rightMarkerX = timeToPixel(endTime);
        float minMarkerLength = labelWidth * labelWidthFactor;
        // The search value is how many label slots of minMarkerLength fit across the content
        // width, plus one.
        int level = ArrayUtils.indexOfSorted(scaleCounts, 
                (rightMarkerX - leftMarkerX + minMarkerLength) / minMarkerLength);
        // A negative search result falls back to index 0, the coarsest scale, SIX_HOURS.
        TimeScale scale = TimeScale.values()[Math.max(0, level)];
        
        // visible time range, widened by one label width on each side
        int minMargin = (int) Math.ceil(labelWidth);
        // The first tick is rounded down to a multiple of scale.small, counted from startTime and
        // never before it. Example: with 15-minute small ticks and the left edge at start plus 40
        // minutes, the index is 2, so the first tick is at start plus 30 minutes.
        long lastTimeIndex = (long) Math.floor(
                RandomUtils.ratio(
                        Math.max(pixelToTime(scrollX - minMargin), startTime) - startTime, 
                        scale.small));
        long firstIndex = lastTimeIndex * scale.small + startTime;
        // The last tick is rounded up in the same way and never goes past endTime.
        lastTimeIndex = (long) Math.ceil(
                RandomUtils.ratio(
                        Math.min(pixelToTime(scrollX + w + minMargin), endTime) - startTime,
                        scale.small));
        long lastIndex = lastTimeIndex * scale.small + startTime;
        
        long index = firstIndex;
        while (index <= lastIndex) {
            long time = index;
            long lastValue = time - startTime;
            int x2d = timeToPixel(index);
            // Offsets are counted from startTime, so long ticks and labels land on whole clock
            // hours only when startTime itself is on one.
            int y = lastValue % scale.big == 0 ? lineEnd : lineMed;
            canvas.drawLine(x2d, lineTop, x2d, y, tickPaint);
            if (lastValue % scale.label == 0) {
                canvas.drawText(formatTime(index), x2d, textY + labelBaseline, labelPaint);
            }
            index = index + scale.small; 
        }
        // The cursor is at the view centre in content coordinates, so it stays fixed on screen
        // while the content scrolls; the two selection-coloured lines mark the ends of the range.
        float cursorX = (w / 2 + scrollX);
        canvas.drawLine(cursorX, 0, cursorX, h, cursorPaint);
        canvas.drawLine(leftMarkerX, 0, leftMarkerX, h, selectionPaint);
        canvas.drawLine(rightMarkerX, 0, rightMarkerX, h, selectionPaint);
    }
    
    @Override
    public void onLongPress(MotionEvent e) {
        
    }
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        Log.d("VideoRulerView", "onFling() called with: e1 = [" + e1 + "], e2 = [" + e2 + "], velocityX = [" + velocityX + "], velocityY = [" + velocityY + "]");
        // The velocity is negated because a rightward fling moves the view toward earlier times,
        // which means a smaller scroll; the fling uses the same limits as a drag.
        scroller.fling(getScrollX(), 0, 
                -(int) velocityX, 0, 
                getMinScrollX(), getMaxScrollX(), 
                0, 0);
        postInvalidateOnAnimation();
        return true;
    }
    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        int scrollX = getScrollX();
        int max = getMaxScrollX();
        int min = getMinScrollX();
        // Clamps a drag to the scroll limits; for example, scrollX 480 with max 500 and a distance
        // of 50 scrolls only 20.
        float f1 = scrollX + distanceX;
        if (f1 > max) {
            distanceX = max - scrollX;
        } else if (f1 < min) {
            distanceX = min - scrollX;
        } else {
            distanceX = Math.round(distanceX);
        }
        scrollBy((int) distanceX, 0);
        return true;
    }
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        Log.d("VideoRulerView", "onScrollChanged() called with: l = [" + l + "], t = [" + t + "], oldl = [" + oldl + "], oldt = [" + oldt + "]");
        super.onScrollChanged(l, t, oldl, oldt);
        // Fires for every scroll change, whether from a drag, a fling or a zoom, so the listener
        // can read getCurrTime.
        if (timeChangedListener != null) {
            timeChangedListener.onTimeChanged(this);
        }
    }
    @Override
    public void onShowPress(MotionEvent e) {
        
    }
    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The gesture detector sees every event first, and the default handling runs only when the
        // detector does not consume the event.
        return (gestureDetector.onTouchEvent(event) || super.onTouchEvent(event));
    }
    
    public void setDataList(List<RecordData> data) {
        // Null is stored as an empty list so onDraw can iterate without a check.
        this.selectedZones = data == null ? Collections.emptyList() : data;
        invalidate();
    }
    
    /**
     * set current zoom factor on Ruler
     * 
     * @param factor current factor
     */
    public void setFactor(float factor) {
        // Keeps the time under the cursor fixed while zooming by scaling its content position by
        // the new factor over the old one. Example: width 1000, scroll 0, zoom going from 1 to 2:
        // the position goes from 500 to 1000, so scrollBy moves 500.
        float origin = zoomFactor;
        if (origin == factor) {
            return;
        }
        zoomFactor = factor;
        if (getWidth() > 0) {
            int pos = getWidth() / 2 + getScrollX();
            float ratio = pos / origin;
            int newPos = Math.round(ratio * factor);
            scrollBy(-(pos - newPos), 0);
        }
        // Stops any fling so it does not continue with positions computed under the old zoom.
        scroller.forceFinished(true);
        invalidate();
    }

    public void setOnTimeChangedListener(OnTimeChangedListener listener) {
        this.timeChangedListener = listener;
    }
    
    public void setPercent(float percent) {
        float maxFactor = getPercentMaxFactor();
        // Maps percent linearly: 0 gives zoom 1 and 1 gives getPercentMaxFactor.
        setFactor(1 + (maxFactor - 1) * percent);
    }
    
    /**
     * For each scale, label is the spacing of text labels, big the spacing of long ticks and small
     * the spacing of every tick, all in milliseconds. Scales are ordered from the widest label to
     * the narrowest. The constructor checks that label and big are multiples of small, so every
     * long or labelled tick falls on a drawn tick.
     */
    private enum TimeScale {
        SIX_HOURS(21600000L, 3600000L, 900000L),
        FIVE_HOURS(18000000L, 3600000L, 900000L),
        FOUR_HOURS(14400000L, 3600000L, 900000L),
        THREE_HOURS(10800000L, 3600000L, 900000L),
        TWO_HOURS(7200000L, 3600000L, 900000L),
        ONE_HOUR(3600000L, 3600000L, 900000L),
        THIRTY_MINUTES(1800000L, 3600000L, 300000L),
        TWENTY_MINUTES(1200000L, 3600000L, 300000L),
        TEN_MINUTES(600000L, 3600000L, 60000L),
        FIVE_MINUTES(300000L, 3600000L, 60000L),
        FOUR_MINUTES(240000L, 60000L, 10000L),
        TWO_MINUTES(120000L, 60000L, 10000L),
        ONE_MINUTE(60000L, 60000L, 10000L);
        
        long label, big, small;
        TimeScale(long label, long big, long small) {
            this.label = label;
            this.big = big;
            this.small = small;
            Assertions.checkTrue(label % small == 0);
            Assertions.checkTrue(big % small == 0);
        }
    }
    
    public interface OnTimeChangedListener {
        void onTimeChanged(VideoRulerView view);
    }
}
