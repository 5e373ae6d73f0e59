package com.fentevik.motorcycle.data.api.model

/**
 * Implementers must supply both a display name and a description, neither nullable.
 */
interface NodeData
{
    val displayName: String
    val description: String
}
