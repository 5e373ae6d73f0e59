/*
 * Models a geofence from the server as a type code plus an ordered list of shape points, and
 * derives map data from them: a centre, an icon resource and a formatted radius. Circle fences use
 * their first point as both centre and radius source; the other shapes use the middle of the
 * points' bounding box. The centre is computed once and cached in a transient field, so Java
 * serialization drops it and the next getCenter call rebuilds it.
 */
package com.fentevik.motorcycle.data.api.model;

import cn.selrora.maplib.LatLng;
import cn.selrora.tracker.R;

import com.google.gson.annotations.SerializedName;

import com.fentevik.motorcycle.App;

import app.util2.CollectionUtils;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import maputil.LatLngBounds2;

@SuppressWarnings("WeakerAccess")
public class Fence implements Serializable {
    /**
     * Shape codes from the ftype key. Each POI variant from 10 to 13 is its base shape plus 10,
     * and getIconRes and computeCenter treat it as that shape.
     */
    public static final int TYPE_CIRCLE = 0;
    public static final int TYPE_RECT = 1;
    public static final int TYPE_POLYGON = 2;
    public static final int TYPE_POLYLINE = 3;
    public static final int TYPE_POI = 4;

    public static final int TYPE_POI_CIRCLE = 10;
    public static final int TYPE_POI_RECT = 11;
    public static final int TYPE_POI_POLYGON = 12;
    public static final int TYPE_POI_POLYLINE = 13;

    @SerializedName("id") private String id;
    @SerializedName("fid") private String fid;
    @SerializedName("title") private String name;
    @SerializedName("ftype") private int type;
    @SerializedName("ctime") private Date createTime;
    @SerializedName("shape") private List<FencePoint> points;

    /**
     * Cache for computeCenter's result. Being transient, it is skipped by Java serialization and
     * by Gson's default exclusion.
     */
    private transient LatLng center;

    public Fence() {
    }

    public Fence(String id, String fid, String name, int type, Date createTime, List<FencePoint> points) {
        this.id = id;
        this.fid = fid;
        this.name = name;
        this.type = type;
        this.createTime = createTime;
        this.points = points;
    }

    /**
     * Circle types take the first point, which is FencePoint.EMPTY at 0,0 when there are none.
     * Other types take the centre of the WGS84 bounding box of all points, falling back to 0,0
     * when LatLngBounds2 reports the bounds invalid.
     */
    private LatLng computeCenter() {
        if (type == TYPE_CIRCLE || type == TYPE_POI_CIRCLE) {
            FencePoint p = getFirstPoint();
            return LatLng.fromWgs84(p.getLat(), p.getLng());
        } else {
            LatLngBounds2 bounds = LatLngBounds2.fromLatLngs(LatLng.CoordType.WGS84,
                    CollectionUtils.map(points, Fence::toLatLng));
            if (bounds.isValid()) {
                return bounds.center();
            } else {
                return LatLng.fromWgs84(0, 0);
            }
        }
    }

    private static LatLng toLatLng(FencePoint point) {
        return LatLng.fromWgs84(point.getLat(), point.getLng());
    }

    /**
     * Fills the cache on the first call; later calls return that same object.
     */
    public LatLng getCenter() {
        LatLng center = this.center;
        if (center == null) {
            center = computeCenter();
            this.center = center;
        }
        return center;
    }

    /**
     * Never returns null: when getOrNull finds no first element, the shared FencePoint.EMPTY
     * instance is returned instead.
     */
    public FencePoint getFirstPoint() {
        FencePoint fencePoint = CollectionUtils.getOrNull(points, 0);
        return fencePoint == null ? FencePoint.EMPTY : fencePoint;
    }

    /**
     * POI variants share their base shape's icon. TYPE_POLYGON, its POI form and any unknown code
     * fall through to the polygon icon.
     */
    public int getIconRes() {
        switch (type) {
            case TYPE_CIRCLE:
            case TYPE_POI_CIRCLE:
                return R.drawable.ico_fence_circle;
            case TYPE_RECT:
            case TYPE_POI_RECT:
                return R.drawable.ico_fence_rectangle;
            case TYPE_POLYLINE:
            case TYPE_POI_POLYLINE:
                return R.drawable.ico_fence_polyline;
            case TYPE_POI:
                return R.drawable.ico_fence_point;
            case TYPE_POLYGON:
            case TYPE_POI_POLYGON:
            default:
                return R.drawable.ico_fence_polygon;
        }
    }

    public String getFid() {
        return fid;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<FencePoint> getPoints() {
        return points;
    }

    /**
     * Rounds the first point's radius to whole metres before formatting, so 149.6 becomes 150. A
     * fence without points shows EMPTY's radius of 0.
     */
    public String getRadiusText() {
        return App.getComponent().getDisplayFormatter().formatDistanceMeters((long) Math.round(getFirstPoint().getRadius())).toString();
    }

    public int getType() {
        return type;
    }
}
