/*
 * Checks that the load-more footer binding shows loading and end-of-list states from two
 * observable flags. The binding is built by hand over an inflated layout and updates on the main
 * looper.
 */
package com.fentevik.motorcycle.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;

import cn.selrora.tracker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoadMoreFooterBindingTest {
    @Test
    public void footerShowsLoadingThenNoMoreWhenTheFlagChanges() {
        ViewGroup root = (ViewGroup) LayoutInflater.from(RuntimeEnvironment.getApplication())
                .inflate(R.layout.layout_load_more, null);
        // built as DataBinderMapperImpl builds it for layout_load_more
        LoadMoreFooterBinding binding = new LoadMoreFooterBinding(null, root);
        // The constructor attaches the binding to the root view, so DataBindingUtil finds this
        // instance.
        assertSame(binding, DataBindingUtil.getBinding(root));
        ObservableBoolean loading = new ObservableBoolean(true);
        binding.setLoading(loading);
        binding.setHasMore(new ObservableBoolean(false));
        // Binding updates wait on the main looper, so it must idle before the views are checked.
        shadowOf(Looper.getMainLooper()).idle();
        TextView message = (TextView) root.getChildAt(1);
        assertEquals("Loading…", message.getText().toString());
        assertEquals(View.VISIBLE, root.getChildAt(0).getVisibility());

        // Changing the observable alone re-runs the binding. With hasMore false, the footer turns
        // to "No more" and hides child 0.
        loading.set(false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("No more", message.getText().toString());
        assertEquals(View.GONE, root.getChildAt(0).getVisibility());
    }
}
