/*
 * Turns device, state, I/O and location data into what views show: icons picked by resource name
 * with fallbacks, state colors from one table, localized state strings and asynchronously resolved
 * addresses. Address lookup runs from bindAddress through bindAddressWithFetcher to loadAddress,
 * which calls resolveAddress as a fetcher and hands the text to an AddressDisplayCallback. The
 * view stores the requested LatLng and the running subscription under two ids, so each new lookup
 * disposes the previous one and stale results are dropped. State text, color and description all
 * branch on the same DeviceState flag checks, with hasFlag16 separating the offline branch from
 * the rest.
 */
package com.fentevik.motorcycle.databinding;

import android.content.Context;
import android.graphics.Typeface;
import android.location.Address;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.TooltipCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.adapters.ListenerUtil;

import geocode.AddressService;
import app.model.DeviceItemModel;
import app.util.AppUtils;
import app.util.DeviceTypeUtil;
import app.util.DisplayFormatter;
import app.util.DrawableIdCache;
import app.util.ErrorWrapper;
import app.util.LogUtil;
import app.util.MapPlaces;
import app.util.RxErrorUtil;
import app.util2.RegexUtils;
import app.util2.SpannableBuilder;
import app.util2.ThreadUtils;
import cn.selrora.maplib.LatLng;
import cn.selrora.tracker.R;
import com.fentevik.motorcycle.App;
import com.fentevik.motorcycle.data.api.model.AddressResult;
import com.fentevik.motorcycle.data.api.model.Device;
import com.fentevik.motorcycle.data.api.model.IOStatus;
import com.fentevik.motorcycle.data.api.model.RealTimeState;
import com.fentevik.motorcycle.data.rx.ResultIsNullOnErrorSingleObserver;
import com.fentevik.motorcycle.ui.base.MapFactory;
import com.fentevik.motorcycle.util.DeviceState;
import com.fentevik.motorcycle.util.WarningFlags;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

public class MapBindingAdapter {

    /**
     * Rows are chosen by the component argument and columns by the index from getStateColorValue;
     * row 0 serves device backgrounds and row 1 state text in this class. Every row has six
     * entries, so any index 0 to 5 is valid, but a component outside 0 to 3 throws
     * ArrayIndexOutOfBoundsException.
     */
    private static int[][] stateColors = new int[][]{
            new int[]{R.color.device_state_offline, R.color.device_state_overspeed, R.color.device_state_in_fence, R.color.device_state_running, R.color.device_state_stop_acc_on, R.color.device_state_stop},
            new int[]{R.color.device_state_offline_text, R.color.device_state_overspeed, R.color.device_state_in_fence, R.color.device_state_running_text, R.color.device_state_stop_acc_on, R.color.device_state_stop},
            new int[]{R.color.marker_circle_offline, R.color.marker_circle_overspeed, R.color.marker_circle_in_fence, R.color.marker_circle_running, R.color.marker_circle_stop_acc_on, R.color.marker_circle_stop},
            new int[]{R.color.marker_arrow_offline, R.color.marker_circle_overspeed, R.color.marker_circle_in_fence, R.color.marker_arrow_running, R.color.marker_arrow_stop_acc_on, R.color.marker_arrow_stop}
    };

    /**
     * Builds a drawable name from the status icon and its activated flag, for example icon lock
     * with activated true gives ico_io_lock_on, and looks it up through DrawableIdCache. An empty
     * icon skips the lookup, and a 0 result falls back to the default on or off drawable.
     */
    public static void setIoStatusIcon(ImageView status, IOStatus ioStatus) {
        if (ioStatus == null) {
            status.setImageResource(R.drawable.ico_io_default_off);
            // The tooltip is cleared so the view does not keep a label from an earlier status.
            TooltipCompat.setTooltipText(status, "");
        } else {
            String icon = ioStatus.getIcon();
            int resId = TextUtils.isEmpty(icon) ? 0 : DrawableIdCache.getDrawableId(status.getContext(), String.format("ico_io_%s_%s", icon, ioStatus.getActivated() ? "on" : "off"));
            if (resId == 0) {
                resId = ioStatus.getActivated() ? R.drawable.ico_io_default_on : R.drawable.ico_io_default_off;
            }
            status.setImageResource(resId);
            TooltipCompat.setTooltipText(status, ioStatus.getLabel());
        }
    }

    /**
     * With a language code, asks the remote reverse geocoder using the coordinates, the lowercased
     * coordinate type name, the app language and lang, and emits the first address or an error.
     * Without one, searches nearby places through the current map tracker, takes the first
     * result's address text and caches it.
     */
    public static io.reactivex.Single<CharSequence> resolveAddress(Context context, LatLng latLng, String lang) {
        if (lang != null) {
            return App.getComponent().getTgService().reverseGeocode(latLng.getLat(), latLng.getLng(), latLng.getCoordType().name().toLowerCase(), AppUtils.getLanguage(), lang)
                    .compose(RxErrorUtil.observableSchedulersTransformer())
                    .map(MapBindingAdapter::extractAddress)
                    .firstOrError();
        } else {
            AddressService mapTracker = MapFactory.getTracker();
            io.reactivex.Single<CharSequence> addressSingle = MapPlaces.searchNearbyPlaces(mapTracker, latLng)
                    .compose(RxErrorUtil.firstElementTransformer())
                    .map(DeviceItemModel::getAddressText);

            // The key joins tracker class, app language and position, so switching tracker or
            // language gives a different key and a new search instead of a cached text.
            String key = mapTracker.getClass().getName() + "," + AppUtils.getLanguage() + "," + latLng.toString();
            // The transformer is applied both to the inner search and to the Single returned by
            // the cache, so the fetch and the delivered result both go through
            // singleIoMainTransformer.
            addressSingle = addressSingle.compose(RxErrorUtil.singleIoMainTransformer());

            return App.getComponent().getCacheProviders()
                    .getAddress(addressSingle, new io.rx_cache2.DynamicKey(key))
                    .compose(ErrorWrapper.errorWrapTransformer())
                    .compose(RxErrorUtil.singleIoMainTransformer());
        }
    }

    /**
     * Throws instead of returning null because RxJava's map may not emit null; the IOException
     * turns a missing address into an error that firstOrError passes on.
     */
    private static CharSequence extractAddress(AddressResult node) throws IOException {
        String address = node.getAddress();
        if (address == null) {
            throw new IOException("address is null");
        } else {
            return address;
        }
    }

    /**
     * Uses resolveAddress as the fetcher; lang is forwarded unchanged and picks remote geocoding
     * when non-null.
     */
    public static void bindAddress(TextView tv, LatLng latLng, boolean clickToShowOnly, AddressDisplayCallback displayCallback, String lang) {
        bindAddressWithFetcher(tv, latLng, lang, clickToShowOnly, displayCallback, MapBindingAdapter::resolveAddress);
    }

    private static void bindAddressWithFetcher(TextView tv,
                                               LatLng latLng,
                                               String lang,
                                               boolean clickToShowOnly,
                                               AddressDisplayCallback displayCallback,
                                               io.reactivex.functions.Function3<Context, LatLng, String, io.reactivex.Single<CharSequence>> fetcher) {
        // A null position returns without touching the view, so it keeps its current text and
        // listener.
        if (latLng == null) {
            return;
        }

        // A null callback falls back to DEFAULT, which shows the loading string and then the
        // address or the unknown string.
        AddressDisplayCallback callback = displayCallback == null ? AddressDisplayCallback.DEFAULT : displayCallback;
        // Nothing is fetched until a tap; each tap starts a fresh lookup that replaces any earlier
        // one.
        if (clickToShowOnly) {
            tv.setText(R.string.click_to_show_address);
            tv.setOnClickListener(v ->
                    onAddressClick(fetcher, tv, latLng, lang, callback, v));

        } else {
            // Clearing clickability stops a click listener set by an earlier click-mode binding
            // from firing on this view.
            tv.setClickable(false);
            loadAddress(fetcher, tv, latLng, lang, callback);
        }
    }

    /**
     * Ignores the clicked view and reloads with the values captured when the listener was set.
     */
    private static void onAddressClick(io.reactivex.functions.Function3<Context, LatLng, String, io.reactivex.Single<CharSequence>> fetcher, TextView tv, LatLng latLng, String lang, AddressDisplayCallback displayCallback, View v) {
        loadAddress(fetcher, tv, latLng, lang, displayCallback);
    }

    /**
     * ListenerUtil.trackListener stores the new value under the id and returns the old one, so
     * showLoading receives the previous position, which is null on the first load. The fetch
     * starts only after a 16 ms timer fires on the main thread, so a lookup disposed by a quicker
     * rebind never calls the fetcher.
     */
    private static void loadAddress(io.reactivex.functions.Function3<Context, LatLng, String, io.reactivex.Single<CharSequence>> fetcher, TextView tv, LatLng latLng, String lang, AddressDisplayCallback displayCallback) {
        // The requested position is stored on the view so that a result for an older position is ignored.
        displayCallback.showLoading(tv, latLng, ListenerUtil.trackListener(tv, latLng, R.id.text_view_address));
        // The new lookup replaces the one still bound to this view, which gets disposed.
        RxErrorUtil.disposeAll(ListenerUtil.trackListener(tv,
                io.reactivex.Single.just(RxErrorUtil.EMPTY)
                        .delay(16L, TimeUnit.MILLISECONDS)
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .flatMap(obj -> fetchAddressForView(fetcher, tv, latLng, lang, obj))
                        .subscribeWith(new ResultIsNullOnErrorSingleObserver<CharSequence>() {
                            // The == check compares identity, so a result is shown only if the
                            // exact LatLng object passed to this load is still stored on the view.
                            @Override
                            public void onResult(CharSequence address) {
                                if (ListenerUtil.getListener(tv, R.id.text_view_address) == latLng) {
                                    displayCallback.showAddress(tv, address);
                                } else {
                                    LogUtil.logWarning("Address", "latLng改变了");
                                }
                                // This check only logs; the address has already been shown either
                                // way.
                                if (!ThreadUtils.isMainThread()) {
                                    LogUtil.logException(new IllegalStateException("地址解析结果应该在主线程中回调才对！, Thread: " + Thread.currentThread().toString()));
                                }
                            }
                        }), R.id.address_disposable));
    }

    /**
     * Ignores the timer value obj and calls the fetcher with the view's context.
     */
    private static io.reactivex.Single<CharSequence> fetchAddressForView(io.reactivex.functions.Function3<Context, LatLng, String, io.reactivex.Single<CharSequence>> fetcher, TextView tv, LatLng latLng, String lang, Object obj) throws Exception {
        return fetcher.apply(tv.getContext(), latLng, lang);
    }

    /**
     * Searches with the fallback tracker rather than the current one and formats the first result;
     * unlike resolveAddress, nothing is cached.
     */
    public static io.reactivex.Single<CharSequence> resolveLandmark(Context context, LatLng latLng, String lang) {
        DisplayFormatter formatter = App.getComponent().getDisplayFormatter();
        AddressService tracker = MapFactory.getFallbackTracker();
        return MapPlaces.searchNearbyPlaces(tracker, latLng)
                .compose(RxErrorUtil.firstElementTransformer())
                .map(item -> buildLandmarkText(context, item));
    }

    /**
     * Produces four lines: the nearest-landmark label, the thoroughfare in bold, the locality,
     * then admin area and country code joined by a comma.
     */
    private static CharSequence buildLandmarkText(Context context, DeviceItemModel item) {
        SpannableBuilder builder = new SpannableBuilder();
        Address address = item.getAddress();
        builder.append(context.getString(R.string.nearest_landmark));
        builder.append("\n").appendWithSpans(address.getThoroughfare(), new StyleSpan(Typeface.BOLD));
        builder.append("\n").append(address.getLocality());
        builder.append("\n").append(address.getAdminArea());
        builder.append(", ").append(address.getCountryCode());
        CharSequence landmark = builder.build();
        return landmark;
    }


    /**
     * A null device uses the default motor icon and column 0 of the background row, since
     * getStateColorValue maps a null state to index 0.
     */
    public static void setDeviceBackground(ImageView iv, Device device) {
        int icon = getDeviceIconRes(iv.getContext(), device != null ? device.getImgUrl() : null);
        int color = getStateColor(iv.getContext(), device != null ? device.getDeviceState() : null, device != null ? device.getWarningFlags() : null, 0);
        iv.setImageResource(icon);
        iv.setBackgroundColor(color);
    }

    /**
     * Shown only for devices with the swiping-card feature; otherwise the view is GONE and its
     * drawable cleared. The icon is gray without hasFlag16, green with hasFlag16 and a non-empty
     * card number, red otherwise.
     */
    public static void setDeviceCardIcon(ImageView iv, Device device) {
        int visibility = View.GONE;
        if (device == null || !device.getFeature().isSwipingCard()) {
            iv.setImageDrawable(null);

        } else {
            visibility = View.VISIBLE;
            int resId = R.drawable.ico_card_gray;
            DeviceState state = device.getDeviceState();
            if (!state.hasFlag16()) {
                resId = R.drawable.ico_card_gray;
            } else {
                if (device.getCardInfo() != null && !TextUtils.isEmpty(device.getCardInfo().getNumber())) {
                    resId = R.drawable.ico_card_green;
                } else {
                    resId = R.drawable.ico_card_red;
                }
            }
            iv.setImageResource(resId);
        }

        iv.setVisibility(visibility);
    }

    /**
     * Follows setDeviceCardIcon's conditions but hides with INVISIBLE, which keeps the layout
     * space; the card name appears only in the green-icon case and a dash otherwise.
     */
    public static void setDeviceCardText(TextView tv, Device device) {
        if (device == null || !device.getFeature().isSwipingCard()) {
            tv.setVisibility(View.INVISIBLE);

        } else {
            tv.setVisibility(View.VISIBLE);
            tv.setText(device.getDeviceState().hasFlag16()
                    ? device.getCardInfo() != null
                    && !TextUtils.isEmpty(device.getCardInfo().getNumber())
                    ? device.getCardInfo().getName()
                    : "-" : "-");
        }
    }

    public static void setStateTextSimple(TextView tv, RealTimeState state) {
        setStateTextInternal(tv, state, false);
    }

    /**
     * Same as setStateTextSimple except that formatStateText appends the formatted speed when
     * hasFlag16 and hasFlag32 are both set.
     */
    public static void setStateTextWithDistance(TextView tv, RealTimeState state) {
        setStateTextInternal(tv, state, true);
    }

    /**
     * Text color always comes from row 1 of stateColors; a null state shows the unknown string in
     * the column-0 color.
     */
    private static void setStateTextInternal(TextView tv, RealTimeState state, boolean includeDistance) {
        String text;
        Context ctx = tv.getContext();
        int textColor;
        if (state == null) {
            text = ctx.getString(R.string.unknown);
            textColor = getStateColor(ctx, null, null, 1);
        } else {
            text = formatStateText(state, includeDistance);
            textColor = getStateColor(ctx, state.getDeviceState(), state.getWarningFlags(), 1);
        }

        tv.setText(text);
        tv.setTextColor(textColor);
    }

    public static int getStateColor(Context context, DeviceState state, WarningFlags warningFlags, int component) {
        return ContextCompat.getColor(context, getStateColorValue(component, state, warningFlags));
    }

    /**
     * Checks run in priority order and the first match wins: missing data or no hasFlag16 gives 0,
     * then alarm hasFlag2 gives 1, hasFlag64 2, hasFlag32 3, hasFlag1 4, else 5. For example
     * hasFlag16 and hasFlag32 with alarm hasFlag2 set gives 1, not 3.
     */
    public static final int getStateColorValue(int component, DeviceState state, WarningFlags alarmState) {
        int index = 0;
        if (state == null || alarmState == null) {
            index = 0;
        } else if (!state.hasFlag16()) {
            index = 0;
        } else if (alarmState.hasFlag2()) {
            index = 1;
        } else if (state.hasFlag64()) {
            index = 2;
        } else if (state.hasFlag32()) {
            index = 3;
        } else if (state.hasFlag1()) {
            index = 4;
        } else {
            index = 5;
        }

        return stateColors[component][index];
    }


    /**
     * NONE gives unknown. Otherwise the description from getStateDescription is followed by a
     * detail: with hasFlag16 and hasFlag32 the speed, only if includeDistance; with hasFlag16
     * alone the idle duration; without hasFlag16 the idle duration, unless it is 0, which gives
     * unknown. For example hasFlag16 without hasFlag32 and idle 120 gives the description, a space
     * and formatDuration(120).
     */
    public static String formatStateText(RealTimeState realTimeState, boolean includeDistance) {
        String str = null;
        Context ctx = App.getComponent().getContext();
        DisplayFormatter formatter = App.getComponent().getDisplayFormatter();

        DeviceState state = realTimeState.getDeviceState();
        int speed = realTimeState.getSpeed();
        int lastActivityDuration = realTimeState.getIdleDuration();

        if (state == DeviceState.NONE) {
            str = ctx.getString(R.string.unknown);

        } else {
            String statusText = getStateDescription(realTimeState);

            if (state.hasFlag16()) {
                if (state.hasFlag32()) {
                    str = statusText;
                    if (includeDistance) {
                        str = str + " " + formatter.formatSpeed(speed).join(" ");
                    }
                } else {
                    str = statusText + " " + formatter.formatDuration(lastActivityDuration);
                }

            } else {
                if (lastActivityDuration == 0) {
                    str = ctx.getString(R.string.unknown);
                } else {
                    str = statusText + " " + formatter.formatDuration(lastActivityDuration);
                }
            }
        }

        return str;
    }

    /**
     * Description only, with no speed or duration; NONE maps to unknown as in formatStateText.
     */
    public static String getStateLabel(RealTimeState realTimeState) {
        String str;
        Context ctx = App.getComponent().getContext();

        DeviceState state = realTimeState.getDeviceState();
        if (state == DeviceState.NONE) {
            str = ctx.getString(R.string.unknown);
        } else {
            str = getStateDescription(realTimeState);
        }

        return str;
    }

    /**
     * No hasFlag16 gives offline; otherwise hasFlag32 gives driving, hasFlag1 gives
     * device_state_stop_acc_on, and the rest gives parked or stop. Parked needs
     * DeviceTypeUtil.supportsParkedState() and an idle duration above 5 * 60, so 301 is parked but
     * exactly 300 is stop.
     */
    private static String getStateDescription(RealTimeState realTimeState) {
        String str;
        Context ctx = App.getComponent().getContext();

        DeviceState state = realTimeState.getDeviceState();
        int resId;
        if (state.hasFlag16()) {
            if (state.hasFlag32()) {
                resId = R.string.device_state_driving;
            } else {
                if (state.hasFlag1()) {
                    resId = R.string.device_state_stop_acc_on;
                } else {
                    if (DeviceTypeUtil.supportsParkedState() && realTimeState.getIdleDuration() > 5 * 60) {
                        resId = R.string.device_state_parked;
                    } else {
                        resId = R.string.device_state_stop;
                    }
                }
            }
        } else {
            resId = R.string.device_state_offline;
        }

        str = ctx.getString(resId);
        return str;
    }

    /**
     * Looks up ico_device_ plus the snake-cased image URL, or ico_device_motor when it is null; a
     * 0 result falls back to ico_device_motor.
     */
    public static int getDeviceIconRes(Context context, String imgUrl) {
        int resId = DrawableIdCache.getDrawableId(context, "ico_device_" + (imgUrl != null ? RegexUtils.toSnakeCase(imgUrl) : "motor"));
        if (resId == 0) {
            resId = R.drawable.ico_device_motor;
        }

        return resId;
    }

    /**
     * Same lookup as getDeviceIconRes with the ico_device_img_ prefix and its own motor fallback.
     */
    public static int getDeviceImageIconRes(Context context, String imgUrl) {
        int resId = DrawableIdCache.getDrawableId(context, "ico_device_img_" + (imgUrl != null ? RegexUtils.toSnakeCase(imgUrl) : "motor"));
        if (resId == 0) {
            resId = R.drawable.ico_device_img_motor;
        }

        return resId;
    }

    /**
     * Same lookup with the ico_main_ prefix and fallback.
     */
    public static int getMainIconRes(Context context, String imgUrl) {
        int resId = DrawableIdCache.getDrawableId(context, "ico_main_" + (imgUrl != null ? RegexUtils.toSnakeCase(imgUrl) : "motor"));
        if (resId == 0) {
            resId = R.drawable.ico_main_motor;
        }

        return resId;
    }

    /**
     * Lets callers replace how loading and results appear; showLoading receives the requested
     * position and the one previously stored on the view.
     */
    public interface AddressDisplayCallback {
        AddressDisplayCallback DEFAULT = new AddressDisplayCallback() {
            @Override
            public void showLoading(TextView tv, LatLng centerPos, LatLng oldPos) {
                tv.setText(tv.getContext().getString(R.string.address_loading));
            }

            @Override
            public void showAddress(TextView tv, CharSequence address) {
                // Null and empty text both show the unknown string.
                tv.setText(TextUtils.isEmpty(address) ? tv.getContext().getString(R.string.unknown) : address);
            }
        };

        void showLoading(TextView tv, LatLng center, LatLng oldPos);

        void showAddress(TextView tv, CharSequence address);
    }
}
