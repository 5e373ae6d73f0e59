/*
 * Base binding with no view references that holds a protected FileListViewModel.DateHeader
 * callback for subclasses; the constructor only forwards to ViewDataBinding.
 */
package com.fentevik.motorcycle.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.fentevik.motorcycle.ui.video.FileListViewModel;

public abstract class VideoPlayerBinding extends ViewDataBinding {
    protected FileListViewModel.DateHeader videoCallback;

    protected VideoPlayerBinding(Object object, View view, int localFieldCount) {
        super(object, view, localFieldCount);
    }
}
