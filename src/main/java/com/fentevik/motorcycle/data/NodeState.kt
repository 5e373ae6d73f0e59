/*
 * Mutable hidden and expanded flags, plus an isNew flag whose field is transient.
 */
package com.fentevik.motorcycle.data

class NodeState(
    var hidden: Boolean = false,
    var expanded: Boolean = false,
    @Transient var isNew: Boolean = false
)
