/*
 * ContainerActivity subclass whose launcher companion is bound to this class instead of
 * ContainerActivity.
 */
package com.fentevik.motorcycle.ui.base.container

import navigation.ActivityFragmentLauncher

class GrayNoActionBarContainerActivity : ContainerActivity() {

    companion object : ActivityFragmentLauncher(GrayNoActionBarContainerActivity::class.java)
}
