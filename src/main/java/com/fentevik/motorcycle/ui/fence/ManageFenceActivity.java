package com.fentevik.motorcycle.ui.fence;

import cn.selrora.common.ui.base.BaseActivity;

/**
 * The fence management screen, opened from the drawer.
 */
public class ManageFenceActivity extends BaseActivity {
}
