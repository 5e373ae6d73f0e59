/*
 * An empty, deprecated activity whose behaviour comes entirely from its fragment container base.
 */
package com.fentevik.motorcycle.ui.video;

import com.fentevik.motorcycle.ui.base.SimpleFragmentContainerActivity;

@Deprecated
public class VideoActivity extends SimpleFragmentContainerActivity {
}
