package app.chart;

import android.view.MotionEvent;

import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;

/**
 * Gesture listener doing nothing, for subclasses to override the gestures they need.
 */
public class ChartGestureAdapter implements OnChartGestureListener {

    @Override
    public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
    }
}
