/*
 * Holds references to a tab strip, a toolbar and a view pager inside a constraint layout, without
 * binding any data to them. No variables or observables are declared here, so executeBindings only
 * clears the pending flag that the constructor's invalidateAll sets.
 */
package com.fentevik.motorcycle.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager.widget.ViewPager;

import cn.selrora.tracker.R;

import com.google.android.material.tabs.TabLayout;

public class FragmentPagerBindingImpl extends TabPagerBinding {

  @Nullable
  private static final IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // The toolbar and the pager are found by id in slots 2 and 3; the tab layout in slot 1 is
    // found by tag.
    sViewsWithIds.put(R.id.toolbar, 2);
    sViewsWithIds.put(R.id.viewPager, 3);
  }
  // views
  @NonNull
  private final ConstraintLayout mRootLayout;

  // 0x1: invalidateAll
  private long mPendingFlags = -1L;

  public FragmentPagerBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private FragmentPagerBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @Nullable Object[] bindings) {
    super(bindingComponent, root, 0
        , (TabLayout) bindings[1]
        , (Toolbar) bindings[2]
        , (ViewPager) bindings[3]
        );
    this.mRootLayout = (ConstraintLayout) bindings[0];
    this.mRootLayout.setTag(null);
    this.tabLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This single bit only records that a pass is owed; no view depends on it.
        mPendingFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mPendingFlags != 0) {
            return true;
        }
    }
    return false;
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return true;
  }

  @Override
  protected void executeBindings() {
    // Clearing the flag makes hasPendingBindings report false after the first pass.
    synchronized(this) {
      mPendingFlags = 0;
    }
  }
}
