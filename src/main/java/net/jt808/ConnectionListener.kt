/*
 * Callbacks a Jt808Connection makes on connect, each received packet, and close.
 */
package net.jt808

interface ConnectionListener {
    fun onPacket(connection: Jt808Connection, packet: Jt808Packet)
    fun onConnected(connection: Jt808Connection)
    fun onClosed(connection: Jt808Connection, e: Exception?)
}
