/*
 * Hosts one fragment named by the launching intent's "fragment_class" extra, built with its
 * "arguments" bundle and tagged with that class name. It sets the title from "title" when that id
 * passes the validator, and sends back presses to visible BackHandler fragments first. It logs a
 * screen_view event on each resume.
 */
package com.fentevik.motorcycle.ui.base.container

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.fentevik.motorcycle.App
import com.fentevik.motorcycle.ui.base.InjectableFragmentActivity
import app.util2.ResourceIdValidator
import navigation.ActivityFragmentLauncher

open class ContainerActivity : InjectableFragmentActivity() {

    companion object : ActivityFragmentLauncher(ContainerActivity::class.java)

    private lateinit var screenClassOverride: String

    override fun onBackPressed() {
        // Default back handling runs only when no visible BackHandler fragment consumed the press.
        if (BackHandler.canHandleBack(supportFragmentManager)) {
            return
        }
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val titleResId = intent.getIntExtra("title", -1)
        // The extra is required; without it the !! throws and the activity fails to start.
        val className = intent.getStringExtra("fragment_class")!!
        val arguments = intent.getBundleExtra("arguments")
        if (ResourceIdValidator.isValidResourceId(titleResId)) {
            setTitle(titleResId)
        }

        // After recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                    .add(android.R.id.content, Fragment.instantiate(this, className, arguments), className)
                    .commit()
        }

        // For example "a.b.FuelFragment" becomes "FuelFragment"; it must be set here because
        // onResume reads this lateinit field.
        screenClassOverride = className.substringAfterLast('.')
    }

    override fun onResume() {
        super.onResume()
        App.component.analytics.logEvent("screen_view", Bundle().apply { putString("screen_class", screenClassOverride) })
    }
}
