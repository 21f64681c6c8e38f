/*
 * Plain FrameLayout subclass whose (context, attrs) constructor lets XML layouts inflate it.
 */
package com.veldato.maiduidui.videoplayer.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class PlayerPluginLayout(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs)
