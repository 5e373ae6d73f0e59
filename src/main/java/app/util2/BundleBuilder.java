/*
 * Fluent wrapper that fills one Bundle: each put call writes into the same Bundle and returns
 * this, so calls can be chained.
 */
package app.util2;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;

public class BundleBuilder {
    private Bundle bundle = new Bundle();

    public BundleBuilder() {
    }

    /**
     * Returns the live Bundle, not a copy, so puts made after this call still change it.
     */
    public Bundle getBundle() {
        return this.bundle;
    }

    public BundleBuilder putInt(String key, int value) {
        this.bundle.putInt(key, value);
        return this;
    }

    public BundleBuilder putParcelable(String key, Parcelable value) {
        this.bundle.putParcelable(key, value);
        return this;
    }

    public BundleBuilder putSerializable(String key, Serializable value) {
        this.bundle.putSerializable(key, value);
        return this;
    }

    public BundleBuilder putString(String key, String value) {
        this.bundle.putString(key, value);
        return this;
    }

    public BundleBuilder putBoolean(String key, boolean value) {
        this.bundle.putBoolean(key, value);
        return this;
    }
}
