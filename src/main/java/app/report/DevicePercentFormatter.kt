/*
 * Chart marker label showing a percent value, followed by the liters it represents whenever the
 * device, fetched fresh on each call, has a fuel total.
 */
package app.report

import android.content.Context
import app.chart.ChartMarkerView
import com.github.mikephil.charting.data.Entry
import com.fentevik.motorcycle.App
import com.fentevik.motorcycle.data.api.model.Device

class DevicePercentFormatter(context: Context, private val getDevice: () -> Device) :
    ChartMarkerView(context, "##0'%'") {

    override fun getEntryLabel(e: Entry): CharSequence {
        val string = super.getEntryLabel(e)
        return getDevice()
            .fuelTotal?.let {
                // For example, fuelTotal 40 and y 25 give 10 liters.
                val usage = it * e.y / 100
                return "$string " + App.getComponent().displayFormatter.formatLiters(usage)
            } ?: string
    }
}
