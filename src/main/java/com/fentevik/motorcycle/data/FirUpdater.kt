/*
 * Asks the update service for the latest release under this package name and maps it into
 * UpdateInfo. Null text fields become empty strings, and the final flag is fixed to false.
 */
package com.fentevik.motorcycle.data

import io.reactivex.Single

class FirUpdater protected constructor() : Updater(null) {

    override val isAvailable: Boolean
        get() = true

    override fun checkUpdate(): Single<UpdateInfo> {
        return FirService.instance.latest(context.packageName, "YOUR_FIR_API_TOKEN", "android")
            .map<UpdateInfo> {
                UpdateInfo(
                    it.build,
                    it.versionShort.orEmpty(),
                    it.updated_at,
                    it.changelog.orEmpty(),
                    it.binarySize,
                    it.install_url.orEmpty(),
                    it.update_url.orEmpty(),
                    false
                )
            }
    }

}
