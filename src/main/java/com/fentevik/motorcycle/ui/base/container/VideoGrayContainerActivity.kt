/*
 * ContainerActivity subclass with its own launcher companion bound to this class.
 */
package com.fentevik.motorcycle.ui.base.container

import navigation.ActivityFragmentLauncher

class VideoGrayContainerActivity : ContainerActivity() {

    companion object : ActivityFragmentLauncher(VideoGrayContainerActivity::class.java)
}
