/*
 * Pairs an Int isOpen value with a password, on top of BaseParam.
 */
package com.veldato.maiduidui.http.params

class SwitchChildModelParam(
        var isOpen: Int,
        var password: String
) : BaseParam()
