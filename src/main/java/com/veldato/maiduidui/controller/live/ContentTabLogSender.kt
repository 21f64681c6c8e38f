package com.veldato.maiduidui.controller.live

import com.veldato.maiduidui.log.live.LiveRoomContentTabLog

/**
 * Bound reference to LiveRoomContentTabLog.send, held as a plain function type.
 */
internal val contentTabLogSender: (LiveRoomContentTabLog.Payload) -> Unit = LiveRoomContentTabLog::send
