/*
 * Same fragment host as SimpleFragmentContainerActivity under its own activity class. The static
 * starter hides the parent's and builds the intent for this class instead.
 */
package com.fentevik.motorcycle.ui.base;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import navigation.ActivityFragmentLauncher;

@Deprecated
public class SimpleFragmentContainerWhiteActivity
        extends SimpleFragmentContainerActivity {

    public static void startFragmentWithArgs(Context context
            , int title, Class<? extends Fragment> fragmentClass, Bundle args) {
        context.startActivity(ActivityFragmentLauncher.createIntent(SimpleFragmentContainerWhiteActivity.class
                , context
                , title
                , fragmentClass, args));
    }


}
