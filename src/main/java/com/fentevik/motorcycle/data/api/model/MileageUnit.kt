package com.fentevik.motorcycle.data.api.model

import w4.c_2

/**
 * Only the strings km and mi have a matching constant.
 */
enum class MileageUnit
{
    @c_2("km") KM,
    @c_2("mi") MILE
}
