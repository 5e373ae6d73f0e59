/*
 * Gson-mapped card record with single-letter JSON keys, made Parcelable by hand so it can travel
 * in Android parcels. writeToParcel and Creator must agree on the field order.
 */
package com.fentevik.motorcycle.data.api.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.Date

data class CardInfo(
  @SerializedName("e") val time: Date? = null,
  @SerializedName("l") val number: String? = null,
  @SerializedName("n") val name: String? = null,
  @SerializedName("p") val zoneCode: String? = null,
  @SerializedName("t") val type: String? = null,
  @SerializedName("s") val sex: String? = null
):Parcelable {
  override fun describeContents(): Int {
    return 0
  }

  /**
   * Writes the date as a Serializable, then five strings. createFromParcel reads them back in
   * exactly this order, so reordering either side shifts values into the wrong fields.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeSerializable(time)
    dest.writeString(number)
    dest.writeString(name)
    dest.writeString(zoneCode)
    dest.writeString(type)
    dest.writeString(sex)
  }

  class Creator : Parcelable.Creator<CardInfo> {
    override fun createFromParcel(source: Parcel): CardInfo = CardInfo(
      source.readSerializable() as Date?,
      source.readString(),
      source.readString(),
      source.readString(),
      source.readString(),
      source.readString()
    )

    /**
     * Returns an array of nulls of the requested size for the platform to fill.
     */
    override fun newArray(size: Int): Array<CardInfo?> {
      return arrayOfNulls(size)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<CardInfo> = Creator()
  }


}
