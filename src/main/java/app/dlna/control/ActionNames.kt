/*
 * Single place for the action name strings passed when invoking UPnP services, shared by all
 * callers.
 */
package app.dlna.control

/**
 * 常见 AVTransport / RenderingControl 动作名，保持与 DLNA SOAP ActionName 一致。
 */
object ActionNames {
    /**
     * Sets the media to play; the next constant queues the following item.
     */
    const val ACTION_SET_AV_TRANSPORT_URI = "SetAVTransportURI"
    const val ACTION_SET_NEXT_AV_TRANSPORT_URI = "SetNextAVTransportURI"
    const val ACTION_PLAY = "Play"
    const val ACTION_PAUSE = "Pause"
    const val ACTION_STOP = "Stop"
    const val ACTION_SEEK = "Seek"
    const val ACTION_NEXT = "Next"
    const val ACTION_PREVIOUS = "Previous"
    const val ACTION_GET_POSITION_INFO = "GetPositionInfo"
    const val ACTION_GET_MEDIA_INFO = "GetMediaInfo"
    const val ACTION_GET_TRANSPORT_INFO = "GetTransportInfo"
    /**
     * Actions from here on belong to RenderingControl.
     */
    const val ACTION_SET_VOLUME = "SetVolume"
    const val ACTION_GET_VOLUME = "GetVolume"
    const val ACTION_SET_MUTE = "SetMute"
    const val ACTION_GET_MUTE = "GetMute"
}
