/*
 * Builds one checkable item per entry of the feedback_tags array and hands the list and the
 * activity to the data-bound layout. On submit the trimmed text is required. The numbers of the
 * checked items are joined with commas and sent with the text through the tg service's
 * addSuggestion, on the schedulers that RxErrorUtil's transformer supplies. Success shows a toast
 * and closes the screen; an error goes to ErrorMessages.
 */
package com.fentevik.motorcycle.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;

import cn.selrora.common.ui.base.BaseActivity;
import cn.selrora.tracker.R;

import com.fentevik.motorcycle.App;
import com.fentevik.motorcycle.data.api.tg.FeedBarkDataParams;
import com.fentevik.motorcycle.databinding.FeedBarkBinding;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Provider;

import app.util.ErrorMessages;
import app.util.LogUtil;
import app.util.RxErrorUtil;

/**
 * The feedback screen, opened from the drawer's footer: the feedback's kinds as check boxes, the
 * text, and the submit button that sends both to the server.
 */
public class FeedBarkActivity extends BaseActivity {

    private FeedBarkBinding binding;
    /**
     * Filled once in onCreate in the array's order; onSubmitClick walks the same order, so that
     * order decides the order of the numbers sent.
     */
    private final List<TagItem> items = new ArrayList<>();

    public static void start(Context context) {
        context.startActivity(new Intent(context, FeedBarkActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.title_feedback);
        String[] tags = getResources().getStringArray(R.array.feedback_tags);
        for (int i = 0; i < tags.length; i++) {
            // The type is the 1-based position in the array, so the third tag is sent as "3".
            items.add(new TagItem(String.valueOf(i + 1), tags[i],
                    ContextCompat.getColor(this, R.color.feedback_tag_checked),
                    ContextCompat.getColor(this, R.color.feedback_tag_unchecked)));
        }
        // The items are built before the layout is bound, so setItems receives the full list.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_feedbark);
        binding.setFeedBarkActivity(this);
        binding.setItems(items);
    }

    public void onSubmitClick(View v) {
        // Trimming makes a text of only spaces count as empty, so nothing is sent for it.
        String suggest = binding.editText.getText().toString().trim();
        if (TextUtils.isEmpty(suggest)) {
            LogUtil.showToastRes(this, R.string.feedback_empty);
            return;
        }
        // With the first and third boxes checked, types is ["1", "3"] and the server gets "1,3";
        // with none checked it gets an empty string.
        List<String> types = new ArrayList<>();
        for (TagItem item : items) {
            if (item.checked.get()) {
                types.add(item.type);
            }
        }
        // onSubmitted runs when the call emits a result; on an error the screen stays open with
        // the text kept.
        App.getComponent().getTgService()
                .addSuggestion(new FeedBarkDataParams(suggest, TextUtils.join(",", types)))
                .compose(RxErrorUtil.observableSchedulersTransformer())
                .subscribe(r -> onSubmitted(), ErrorMessages::reportAndShowError);
    }

    private void onSubmitted() {
        LogUtil.showToastRes(this, R.string.feedback_sent);
        finish();
    }

    /** One kind of feedback: its number for the server, its text, and its colour by check state. */
    public static class TagItem {
        /**
         * The color field does not follow checked by itself; it changes only when updateColor is
         * called.
         */
        public final ObservableBoolean checked = new ObservableBoolean(false);
        public final ObservableInt color = new ObservableInt();
        /**
         * Hands out the same checked instance on every call.
         */
        public final Provider<ObservableBoolean> checkedSupplier = () -> checked;
        private final String type;
        private final String tag;
        private final int checkedColor;
        private final int uncheckedColor;

        TagItem(String type, String tag, int checkedColor, int uncheckedColor) {
            this.type = type;
            this.tag = tag;
            this.checkedColor = checkedColor;
            this.uncheckedColor = uncheckedColor;
            // checked is still false here, so the item starts with uncheckedColor.
            updateColor();
        }

        public String getTag() {
            return tag;
        }

        /**
         * Call this after each change of checked to keep color in step with it.
         */
        public void updateColor() {
            color.set(checked.get() ? checkedColor : uncheckedColor);
        }
    }
}
