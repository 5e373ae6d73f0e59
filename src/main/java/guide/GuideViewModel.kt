package guide

import android.content.Context
import android.content.Intent
import android.os.Bundle
import cn.selrora.common.ui.base.BaseActivity

/**
 * Opens the organisation switch from the drawer header (API v2).
 */
object GuideViewModel {
    fun start(context: Context) {
        context.startActivity(Intent(context, OrgListActivity::class.java))
    }
}

/**
 * The organisation list (layout of OrgListBinding) from which MainHandler's switch is sent.
 */
class OrgListActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(android.R.id.content, app.org.GuideViewModel()).commit()
        }
    }
}
