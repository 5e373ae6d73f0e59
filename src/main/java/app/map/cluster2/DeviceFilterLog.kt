/*
 * Shared logger for the device filter view model and tree index lookups.
 */
package app.map.cluster2

import logging.LogForest

object DeviceFilterLog {
    val logger = LogForest.tagged("DeviceFilterViewModel")
}
