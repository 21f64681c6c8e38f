/*
 * Immutable holder for a player plugin's uuid, feedback text and icon.
 */
package com.veldato.maiduidui.libs.repository.model

class PlayerPluginInteractiveModel (
        val uuid: Long?,
        val interactiveFeedbackCopywriting :String?,
        val interactiveFeedbackIcon :String?

)
