package com.fentevik.motorcycle.data

import d9.n_2

class FirUpdater protected constructor() : Updater(null) {

    override val isAvailable: Boolean
        get() = true

    override fun checkUpdate(): n_2<UpdateInfo> {
        // The package name serves as the app id in the request path, and the type is always
        // "android".
        return FirService.instance.latest(context.packageName, "YOUR_FIR_API_TOKEN", "android")
            .g0<UpdateInfo> {
                // The last flag is always false here, while GooglePlayUpdater passes its computed
                // should-update value in that position.
                UpdateInfo(
                    it.build,
                    it.versionShort,
                    it.updated_at,
                    it.changelog,
                    it.binarySize,
                    it.install_url,
                    it.update_url,
                    false
                )
            }
    }

}
