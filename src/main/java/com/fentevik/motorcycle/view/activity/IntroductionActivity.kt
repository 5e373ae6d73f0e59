/*
 * Shows the guide pages: two view pagers load the same three images, and the foreground pager's
 * enter and skip controls lead to login. Leaving clears the first-use preference, opens the login
 * screen and finishes this activity.
 */
package com.fentevik.motorcycle.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager
import cn.selrora.tracker.R
import com.fentevik.motorcycle.App
import com.fentevik.motorcycle.ui.account.LoginActivity
import ext.loadGuideViewPage
import ext.setEnterSkipViewIdAndDelegate

class IntroductionActivity : AppCompatActivity() {

    companion object {
        @JvmStatic
        fun launch(context: Context) {
            context.startActivity(Intent(context, IntroductionActivity::class.java))
        }
    }

    private fun skipToLogin() {
        // The preference is cleared before login launches, and finish() removes the guide from the
        // back stack so back does not return to it.
        App.getComponent().getGlobalPrefManager().isFirstUse = false
        LoginActivity.launch(this, null)
        finish()
    }

    /**
     * These lazy lookups work only after setContentView in onCreate; touched earlier,
     * requireViewById throws because the views do not exist yet.
     */
    private val bannerForeground by lazy { requireViewById<ViewPager>(R.id.banner_guide_foreground) }
    private val bannerBackground by lazy { requireViewById<ViewPager>(R.id.banner_guide_background) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_introduction)
        // The skip and enter delegate is attached to the foreground pager only, before either
        // pager loads its pages.
        bannerForeground.setEnterSkipViewIdAndDelegate(R.id.btn_guide_enter, R.id.tv_guide_skip) { skipToLogin() }
        bannerBackground.loadGuideViewPage(R.drawable.login_1, R.drawable.login_2, R.drawable.login_3)
        bannerForeground.loadGuideViewPage(R.drawable.login_1, R.drawable.login_2, R.drawable.login_3)
    }
}
