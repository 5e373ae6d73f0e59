/*
 * Shape of one labelled mileage entry with a date and two float readings.
 */
package com.fentevik.motorcycle.data.api.model

import java.util.Date

interface IMileageData {
  val label: String

  val mileage: Float

  val date: Date

  val value: Float
}
