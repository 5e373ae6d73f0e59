/*
 * ContainerActivity subclass with its own launcher companion bound to this class.
 */
package com.fentevik.motorcycle.ui.base.container

import navigation.ActivityFragmentLauncher

class VideoContainerActivity : ContainerActivity() {

    companion object : ActivityFragmentLauncher(VideoContainerActivity::class.java)
}
