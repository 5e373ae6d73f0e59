/*
 * Builds an Observer that answers a tagged fuel request and ignores events without a device. It
 * replies with the stored percent and volume when present. Otherwise it computes the level from
 * the expression.
 */
package com.fentevik.motorcycle.ui.device

import androidx.lifecycle.Observer
import app.function.ItemConsumer
import com.fentevik.motorcycle.data.api.model.Device
import logging.LogForest
import app.util.TaggedValue

val LOG = LogForest.tagged("FuelComputer")

fun DeviceFuelCalculator.toRequestEventObserver() = Observer<TaggedValue<Device?, ItemConsumer<CharSequence>>> { replyEvent ->
    val device = replyEvent.content ?: return@Observer
    val consumer = replyEvent.tag
    val formatted = formatPercentAndVolume(device)
    if (formatted != null) {
        consumer.accept(formatted)
    } else computeWithKey(device, consumer) { percent100 ->
        consumer.accept(formatFuelAmount(device.fuelTotal, percent100))
    }
}
