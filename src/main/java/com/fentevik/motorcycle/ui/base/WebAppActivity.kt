/*
 * Shows a bundled web page in a WebView and connects it to the app. Companion helpers build an
 * asset URL from a fragment route and encoded parameters, then launch the activity with that URL
 * and a title. onCreate injects dependencies and creates a WebAppController. The controller's
 * JavaScript interface exposes the API base URL and lets the page control a right-hand action-bar
 * item. onCreate then loads the URL with a language parameter added. Taps on that item go back to
 * the page through the controller.
 */
package com.fentevik.motorcycle.ui.base

import android.content.Context
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.webkit.JavascriptInterface
import androidx.annotation.StringRes
import androidx.databinding.DataBindingUtil
import cn.selrora.tracker.R
import com.fentevik.motorcycle.App
import com.fentevik.motorcycle.data.api.Api
import com.fentevik.motorcycle.data.api.model.Device
import com.fentevik.motorcycle.databinding.WebViewBinding
import app.webapp.ActivityLauncher
import app.webapp.WebAppController
import app.webapp.WebAppInterface

@Suppress("unused")
class WebAppActivity : BaseActionBarActivity() {

	private lateinit var rightMenuItem: MenuItem

	companion object Companion : ActivityLauncher(
		WebAppActivity::class.java
	) {

		private val url: String = "file:///android_asset/vue/index.html"

		@JvmStatic
		fun openPage(
			context: Context,
			subUrl: String, searchPairs: Map<String, String>,
			@StringRes titleRes: Int
		) {
			// Keys and values are percent-encoded and joined with &, so {deviceName: "A B"} gives
			// deviceName=A%20B, and an empty map adds no ? part.
			val queryString = searchPairs.map {
				Uri.encode(it.key) + "=" + Uri.encode(it.value)
			}.joinToString("&")

			var url = url + "#" + subUrl
			if (queryString.isNotEmpty()) {
				url += "?$queryString"
			}

			start(context, url2 = url, title = titleRes)
		}

		fun openDeviceCommand(context: Context, device: Device) {
			val cmd = "1078"
			openPage(
				context,
				"/cmd/$cmd/${device.deviceId}",
				mapOf("deviceName" to device.displayName.toString()),
				R.string.title_cmd_down
			)
		}
	}

	private lateinit var webAppController: WebAppController

	override fun onConfigurationChanged(newConfig: Configuration) {
		super.onConfigurationChanged(newConfig)
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		// Throws IllegalArgumentException when the launcher's isBackToMain reports true for this
		// activity.
		require(!Companion.isBackToMain(this)) { "$this 未实现后退到Main的逻辑" }

		// The injector is null until the app's activity injector is set.
		(application as App).activityInjector()?.inject(this)
		super.onCreate(savedInstanceState)

		val binding = DataBindingUtil.setContentView<WebViewBinding>(this, R.layout.web_view_html)

		webAppController = WebAppController(
			binding.webView,
			this,
			App.getComponent().okHttpClient,
			object : WebAppInterface(asContext()) {

				@JavascriptInterface
				override fun getBaseUrl(): String {
					return Api.getBaseUrl()
				}

				@JavascriptInterface
				override fun getBuildConfigCompany(): String {
					return "distar"
				}

				@JavascriptInterface
				override fun setRightText(text: String?) {
					// JavaScript interface calls arrive off the main thread, so the menu item is
					// changed on the UI thread, and null or empty text hides it.
					runOnUiThread {
						val visible = !text.isNullOrEmpty()
						rightMenuItem.isVisible = visible
						if (visible) {
							rightMenuItem.title = text
						}
					}
				}
			}
		)

		title = Companion.getTitle(this) ?: getText(R.string.title_web)

		val url = Companion.getUrl(this) ?: Api.getBaseUrl()
		val parsedUrl = Uri.parse(url)
		// The route and its parameters sit in the fragment, so __lang goes into the real query
		// before the #, giving index.html?__lang=x#/route?deviceName=y.
		val urlFinal = parsedUrl.buildUpon()
			.appendQueryParameter("__lang", getString(R.string.lang)) // 这个参数传给h5使用
			.build().toString()

		webAppController.loadUrl(urlFinal)

		binding.setProgress(webAppController.progress)
	}

	override fun onCreateOptionsMenu(menu: Menu): Boolean {
		val activity = this
		menu.add("Right")
			.setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS)
			.setVisible(false)
			.setOnMenuItemClickListener {
				activity.webAppController.notifyRightClick()
				true
			}
			.also { rightMenuItem = it }
		return super.onCreateOptionsMenu(menu)
	}
}
