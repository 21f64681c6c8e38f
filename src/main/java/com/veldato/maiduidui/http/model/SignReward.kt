/*
 * Holds a sign reward, pairing a nullable day number with reward text.
 */
package com.veldato.maiduidui.http.model

data class SignReward(
    val day: Int?,
    val reward: String?
)
