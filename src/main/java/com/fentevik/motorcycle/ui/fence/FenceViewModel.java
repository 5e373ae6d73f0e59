package com.fentevik.motorcycle.ui.fence;

import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableFloat;
import androidx.databinding.ObservableInt;

import com.fentevik.motorcycle.App;
import com.fentevik.motorcycle.data.api.model.Fence;
import com.fentevik.motorcycle.data.api.model.FenceParams;

import cn.selrora.maplib.LatLng;

import app.util.ItemLabel;
import app.util.RxErrorUtil;

import io.reactivex.Observable;

/**
 * The circle fence editor: the fence name (title), the radius picked on the seek bar (progress,
 * 200 to 5000 in the length unit; radius holds it in metres for the circle view and the server) and the map
 * centre the circle stands on (coordinate is its latitude, property 45). A new fence, or an
 * existing circle, can be saved; other shapes are only shown.
 */
public class FenceViewModel extends BaseObservable {
    public final ObservableField<String> title;
    public final ObservableInt progress;
    public final ObservableFloat radius = new ObservableFloat();
    public final ObservableInt color = new ObservableInt(0);
    private final Fence fence;
    private LatLng center;

    public FenceViewModel(Fence fence) {
        this.fence = fence;
        this.title = new ObservableField<>(fence != null ? fence.getName() : null);
        int length = fence != null ? (int) Math.round(fence.getFirstPoint().getRadius() * getLabel().width) : 200;
        this.progress = new ObservableInt(Math.min(Math.max(length, 200), 5000)) {
            @Override
            public void set(int value) {
                super.set(value);
                radius.set(value / getLabel().width);
            }
        };
        radius.set(progress.get() / getLabel().width);
        center = fence != null ? fence.getCenter() : null;
    }

    public double getCoordinate() {
        return center != null ? center.getLat() : 0.0;
    }

    public void setCenter(LatLng center) {
        this.center = center;
        notifyPropertyChanged(45);
    }

    public boolean isEnable() {
        return fence == null || fence.getType() == Fence.TYPE_CIRCLE;
    }

    public ItemLabel getLabel() {
        return App.getComponent().getDisplayFormatter().getLengthUnit();
    }

    /**
     * Saves the circle: a new fence is added, an existing one updated, both at the map centre in
     * WGS84 with the chosen radius.
     */
    public void onAdd(View view) {
        if (center == null) {
            return;
        }
        LatLng wgs84 = center.toCoordType(LatLng.CoordType.WGS84);
        FenceParams params = fence == null
                ? FenceParams.create(title.get(), wgs84.getLat(), wgs84.getLng(), radius.get())
                : FenceParams.update(fence, title.get(), wgs84.getLat(), wgs84.getLng(), radius.get());
        Observable.fromCallable(() -> fence == null
                        ? App.getComponent().getTgService().addFence(params).execute().body()
                        : App.getComponent().getTgService().updateFence(params).execute().body())
                .compose(RxErrorUtil.observableSchedulersTransformer())
                .subscribe(result -> ((EditFenceActivity) view.getContext()).finish(), RxErrorUtil::reportError);
    }
}
