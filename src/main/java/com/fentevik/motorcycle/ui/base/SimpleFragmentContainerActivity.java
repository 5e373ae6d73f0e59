/*
 * Hosts one fragment chosen by class name from the launching intent. The static starters build
 * that intent through ActivityFragmentLauncher. onCreate reads the title, class name and arguments
 * back and adds the fragment to the content view on first creation. onResume logs a screen_view
 * event with the fragment's simple class name, and back presses go to the fragments first.
 */
package com.fentevik.motorcycle.ui.base;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.text.StringsKt;

import com.fentevik.motorcycle.App;
import com.fentevik.motorcycle.ui.base.container.BackHandler;

import navigation.ActivityFragmentLauncher;

@Deprecated
public class SimpleFragmentContainerActivity
        extends InjectableFragmentActivity {

    private String simpleName;

    public static void startFragment(Context context,
                                     int title
            , Class<? extends Fragment> fragmentClass) {
        startFragmentWithArgs(context, title, fragmentClass, null);
    }

    public static void startFragmentWithArgs(Context context
            , int title, Class<? extends Fragment> fragmentClass, Bundle args) {
        context.startActivity(ActivityFragmentLauncher.createIntent(SimpleFragmentContainerActivity.class
                , context
                , title
                , fragmentClass, args));
    }

    @Override
    public void onBackPressed() {
        // If a fragment handles back, the activity stays open.
        if (BackHandler.Companion.canHandleBack(getSupportFragmentManager())) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without a title extra, the default -1 fails the positive check and the current title is
        // kept.
        int title = getIntent().getIntExtra("title", -1);

        String className = getIntent().getStringExtra("fragment_class");
        Bundle args = getIntent().getBundleExtra("arguments");
        if (title > 0) {
            setTitle(title);
        }

        // After recreation the fragment manager restores the fragment, so adding it again would
        // create a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(
                            android.R.id.content,
                            Fragment.instantiate(this, className, args),
                            className
                    )
                    .commit();
        }

        // Keeps the text after the last dot, or the whole name if there is none: a.b.MapFragment
        // gives MapFragment.
        simpleName = StringsKt.substringAfterLast(className, '.', className);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Bundle bundle = new Bundle();
        bundle.putString("screen_class", simpleName);
        App.getComponent().getAnalytics().logEvent("screen_view", bundle);
    }

}
