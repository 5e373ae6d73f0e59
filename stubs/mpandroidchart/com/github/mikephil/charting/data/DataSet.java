// Stand-in for MPAndroidChart (com.github.mikephil.charting, not on Maven Central): keeps data, axes and settings; draws nothing.
package com.github.mikephil.charting.data;

import android.content.Context;
import android.graphics.Color;

import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;

/** A labelled list of entries with its colours; keeps its y range up to date. */
public abstract class DataSet<T extends Entry> implements IDataSet<T> {
    private String mLabel;
    private List<T> mValues;
    private final List<Integer> mColors = new ArrayList<>();
    private boolean mDrawValues = true;
    private float mYMin;
    private float mYMax;

    public DataSet(List<T> values, String label) {
        mLabel = label;
        // The default colour here is gray, while the library's data sets start with a light blue.
        mColors.add(Color.GRAY);
        setValues(values);
    }

    public void setValues(List<T> values) {
        mValues = values == null ? new ArrayList<>() : values;
        calcMinMax();
    }

    public List<T> getValues() {
        return mValues;
    }

    /**
     * Only the y range is tracked here, while the library's DataSet also keeps the x minimum and
     * maximum.
     */
    public void calcMinMax() {
        mYMin = Float.MAX_VALUE;
        mYMax = -Float.MAX_VALUE;
        for (T e : mValues) {
            mYMin = Math.min(mYMin, e.getY());
            mYMax = Math.max(mYMax, e.getY());
        }
    }

    public void setLabel(String label) {
        mLabel = label;
    }

    @Override
    public String getLabel() {
        return mLabel;
    }

    @Override
    public int getEntryCount() {
        return mValues.size();
    }

    @Override
    public T getEntryForIndex(int index) {
        return mValues.get(index);
    }

    @Override
    public float getYMin() {
        return mYMin;
    }

    @Override
    public float getYMax() {
        return mYMax;
    }

    public void setColor(int color) {
        mColors.clear();
        mColors.add(color);
    }

    public void setColors(int... colors) {
        mColors.clear();
        for (int c : colors) mColors.add(c);
    }

    /** The colours given as colour resource ids. */
    public void setColors(int[] colorIds, Context context) {
        mColors.clear();
        for (int id : colorIds) mColors.add(context.getResources().getColor(id, context.getTheme()));
    }

    @Override
    public int getColor(int index) {
        return mColors.get(index % mColors.size());
    }

    @Override
    public void setDrawValues(boolean enabled) {
        mDrawValues = enabled;
    }

    public boolean isDrawValuesEnabled() {
        return mDrawValues;
    }
}
