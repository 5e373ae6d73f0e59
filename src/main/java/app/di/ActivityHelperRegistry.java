package app.di;

import com.tbruyelle.rxpermissions2.RxPermissions;

import java.lang.ref.WeakReference;

/**
 * Keeps the permission helper of the screen that registered last (login or main), so the
 * helper of a closed screen is not held.
 */
public class ActivityHelperRegistry {
    private WeakReference<RxPermissions> current = new WeakReference<>(null);

    public void register(RxPermissions helper) {
        current = new WeakReference<>(helper);
    }
}
