package com.fentevik.motorcycle.data.api.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.io.Serializable
import java.util.Date

/**
 * The "att" object of a device state: readings besides the position. Every reading may be absent
 * (null), except the IO status bits (0 when absent).
 */
@Parcelize
data class DeviceExtraInfo(
    val externalVoltage: Float? = null,
    val batteryVoltage: Float? = null,
    val satelliteCount: Int? = null,
    val signalStrength: Int? = null,
    val temperatures: List<Temperature>? = null,
    /** Bits 0-7 the digital outputs, bits 8-15 the digital inputs. */
    val ioStatus: Int = 0,
    val canBus: CanBus? = null,
    /** Analog inputs, as the text that the fuel expression's AD1..AD4 stand for. */
    val ad1: String? = null,
    val ad2: String? = null,
    val ad3: String? = null,
    val ad4: String? = null,
    /** Litres left in the tank. */
    val fuelLeft: Float? = null,
    val fuel: Fuel? = null,
) : Parcelable, Serializable {

    /** One temperature sensor reading, in degrees Celsius. */
    @Parcelize
    data class Temperature(val value: Float = 0f) : Parcelable, Serializable

    /** The tank as the device reports it; total is its capacity in litres. */
    @Parcelize
    data class Fuel(val total: Float? = null) : Parcelable, Serializable

    /** Readings from the vehicle's CAN bus. */
    @Parcelize
    data class CanBus(
        val batteryPercent: Int? = null,
        val enduranceMileage: Double? = null,
        val fuelLevel: Int? = null,
        val rpm: Int? = null,
        val fuelTotal: Float? = null,
        val fuelRate: Float? = null,
        val mileage: Double? = null,
        val engineHours: Int? = null,
        val ambientAirTemp: Float? = null,
        val coolantTemp: Float? = null,
        val acceleratorPercent: Int? = null,
        val speed: Int? = null,
        val updateTime: Date? = null,
    ) : Parcelable, Serializable
}
