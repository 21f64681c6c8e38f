/*
 * Immutable value holding nullable app and OS version strings plus an optional ConfigData.
 */
package com.veldato.maiduidui.model

data class AndroidConfig(val appVersion: String?, val osVersion: String?, val specificConfig: ConfigData?)
