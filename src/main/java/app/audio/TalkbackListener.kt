package app.audio

import okio.ByteString

/**
 * Callbacks from TalkbackManager. Connection callbacks come whether or not a talk is started.
 */
interface TalkbackListener {
    /**
     * Talk stop callback
     */
    fun onTalkStop(e: Throwable?)

    /**
     * Talk start callback
     */
    fun onTalkStart()

    /**
     * Audio received callback
     */
    fun onAudioReceived(encoder: AudioEncoder, data: ByteString)

    /**
     * Connect callback
     */
    fun onConnected(encoder: AudioEncoder)

    /**
     * Disconnect callback
     */
    fun onClosed(encoder: AudioEncoder, e: Throwable?)
}
