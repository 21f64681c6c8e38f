/*
 * Open base for ad parameters; both fields are nullable but start with non-null defaults.
 */
package com.veldato.maiduidui.http.model

open class AdParam {
    var advertSource: Int? = 4
    var mddAdId: String? = ""
}
