package com.fentevik.motorcycle.data.api.model

import w4.c_2

/**
 * UserConfigData holds this as nullable, so callers must handle no unit.
 */
enum class TpmsUnit {
    @c_2("bar")
    BAR,
    @c_2("psi")
    PSI
}
