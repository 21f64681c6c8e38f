package com.veldato.maiduidui.controller.live

import app.live.stats.PageEventTracker

/**
 * Bound reference to PageEventTracker.send, held as a plain function type.
 */
internal val contentTabLogSender: (PageEventTracker.Payload) -> Unit = PageEventTracker.INSTANCE::send
