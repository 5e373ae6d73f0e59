/*
 * Gives an AppCompatActivity a centred, single-line custom title inside its Toolbar, styled from
 * the theme's default action bar and toolbar styles. It also offers static helpers that set or
 * clear the action bar's elevation. A caller constructs it with the activity and calls setup once
 * the content view exists. setTitle and setTitleBackground may be called before or after setup:
 * values set earlier are held in fields and applied when setup creates the title view, and later
 * calls update that view directly. The static shadow helpers share no state with instances.
 */
package com.fentevik.motorcycle.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;


import cn.selrora.tracker.R;

/**
 * 工具类，为当前activity增加ActionBar附加功能：
 * 1. 设置ActionBar标题的样式，不必在theme里设定固定的样式
 * 2. 设置ActionBar的标题底色
 * 3. 可设置是否显示Shadow
 */
@Keep
public class ActionBarPlus {

    /**
     * Log tag used by clearSystemActionBarShadow when the activity has no support action bar.
     */
    public static final String TAG = "ActionBarPlus";

    private AppCompatActivity mActivity;
    
    /**
     * Kept so that a title set before setup is applied when the title view is created; while it is
     * null, setup leaves the new view's text empty.
     */
    private CharSequence mTitle;
    
    /**
     * Null until setup finds a Toolbar, and stays null when it finds none; the setters check it to
     * decide whether to update the view now or only store the value.
     */
    private TextView mTitleView;
    
    /**
     * Same role as mTitle for the background: it is stored for setup and applied only when
     * non-null.
     */
    private Drawable mTitleBackground;

    public ActionBarPlus(AppCompatActivity activity) {
        this.mActivity = activity;
    }

    /**
     * 初始化ActionBarPlus
     * setup方法在setContentView后调用，必要时会用Toolbar创建ActionBar，
     * 并用按ActionBar样式构建的TextView替代系统标题。
     */
    public void setup() {
        // This lookup is reused below as the view that receives the custom title, so a view with
        // id toolbar in the layout takes precedence over the action_bar view.
        View toolbarView = mActivity.findViewById(R.id.toolbar);
        // The Toolbar is installed only when the activity has no support action bar yet, so an
        // action bar that already exists is kept.
        if (mActivity.getSupportActionBar() == null && toolbarView instanceof Toolbar) {
            // 如果Activity没创建ActionBar， 则用Toolbar参数化创建出来
            mActivity.setSupportActionBar(((Toolbar) toolbarView));
        }
        // With no theme action bar and no Toolbar in the layout, nothing below applies: mTitleView
        // stays null, and the setters only store their values.
        if (mActivity.getSupportActionBar() == null) {
            return;
        }
        
        // ActionBar创建成功
        // 配置可返回导航（箭头）;
        if (!(mActivity.findViewById(R.id.drawer_layout) instanceof DrawerLayout)) {
            // 开放导航
            mActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        
        // 配置ActionBar内容
        View actionBarView = toolbarView;
        // With no toolbar id in the layout, the action_bar view is tried instead; the custom title
        // is added only if that view is a Toolbar.
        if (actionBarView == null) {
            actionBarView = mActivity.findViewById(R.id.action_bar);
        }
        
        // If neither lookup yields a Toolbar, the system title stays visible and mTitleView stays
        // null.
        if (actionBarView instanceof Toolbar) {
            // 按照ActionBar样式重构标题
            mTitleView = new TextView(actionBarView.getContext());
            // Single line with an end ellipsis, so a long title is truncated instead of wrapping
            // inside the bar.
            mTitleView.setSingleLine();
            mTitleView.setEllipsize(TextUtils.TruncateAt.END);
            // Styling is applied before the stored text and background, which are then set only if
            // they are non-null.
            applyActionBarStyle(mTitleView);
            if (mTitle != null) {
                mTitleView.setText(mTitle);
            }
            if (mTitleBackground != null) {
                mTitleView.setBackground(mTitleBackground);
            }
            // 添加居中的自定义标题
            ((Toolbar) actionBarView).addView(mTitleView);
            ((Toolbar.LayoutParams) mTitleView.getLayoutParams()).gravity = Gravity.CENTER;
            // 隐藏系统title
            mActivity.getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
    }

    ////  TO APPLY ActionBar STYLE

    /**
     * 在title的TextView上套用ActionBarStyle
     */
    @SuppressLint("PrivateResource")
    private void applyActionBarStyle(TextView view) {
        // Both styled arrays are read with a null AttributeSet, so only the theme's default
        // toolbarStyle and actionBarStyle count, not attributes written on the Toolbar in the
        // layout.
        Context context = view.getContext();
        TypedArray rawToolbar = context.obtainStyledAttributes(
                null, R.styleable.Toolbar,
                R.attr.toolbarStyle, 0);
        TypedArray rawActionBar = context.obtainStyledAttributes(
                null, R.styleable.ActionBar,
                R.attr.actionBarStyle, 0);
        
        // The action bar style's title text style takes priority. The toolbar style's title text
        // appearance is the fallback, and 0 is used when neither sets it.
        int id = rawActionBar.getResourceId(R.styleable.ActionBar_titleTextStyle, 0);
        if (id == 0) {
            id = rawToolbar.getResourceId(R.styleable.Toolbar_titleTextAppearance, 0);
        }
        // The text appearance is applied first, so the explicit toolbar title colour below
        // overrides any colour the appearance sets.
        view.setTextAppearance(context, id);
        // The colour is overridden only when the toolbar style sets its title colour, so the white default
        // is never applied on its own.
        if (rawToolbar.hasValue(R.styleable.Toolbar_titleTextColor)) {
            view.setTextColor(rawToolbar.getColor(R.styleable.Toolbar_titleTextColor, 0xFFFFFFFF));
        }
        
        // Both arrays are recycled after reading and must not be used afterwards.
        rawToolbar.recycle();
        rawActionBar.recycle();
    }

    /**
     * Removes the support action bar's shadow by setting its elevation to zero; when there is no
     * support action bar, it only logs a warning.
     */
    public static void clearSystemActionBarShadow(AppCompatActivity activity) {
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setElevation(0);
        } else {
            Log.w(TAG, "当前activity不包含ActionBar");
        }
    }

    /**
     * Gives any view the same elevation dimen that setSystemActionBarShadow uses for the action
     * bar, or zero when enabled is false.
     */
    public static void setDefaultShadow(View view, boolean enabled) {
        float z = enabled ?
                view.getResources().getDimension(R.dimen.abc_action_bar_elevation_material) : 0f;
        view.setElevation(z);
    }

    /**
     * 设置ActionBar阴影
     *
     * @param activity 指定的Activity
     */
    public static void setSystemActionBarShadow(AppCompatActivity activity) {
        // Returns without logging when there is no action bar, unlike clearSystemActionBarShadow.
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar == null) {
            return;
        }
        // Restores an elevation that clearSystemActionBarShadow removed, using the same dimen as
        // setDefaultShadow.
        float z = activity.getResources()
                .getDimension(R.dimen.abc_action_bar_elevation_material);
        actionBar.setElevation(z);
    }
    ////  APIS

    /**
     * 设置ActionBar标题
     *
     * @param title 当前activity标题
     */
    public void setTitle(CharSequence title) {
        // Always stored, so a title set before setup survives until setup creates the view.
        mTitle = title;
        if (mTitleView != null) {
            mTitleView.setText(title);
        }
    }

    /**
     * Follows the same pattern as setTitle: the value is kept for setup and applied now if the
     * title view already exists.
     */
    public void setTitleBackground(Drawable background) {
        mTitleBackground = background;
        if (mTitleView != null) {
            mTitleView.setBackground(background);
        }
    }
}
