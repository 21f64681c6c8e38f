/*
 * Mutable holder pairing an ad parameter and an ad filter parameter with extra request fields.
 */
package com.veldato.maiduidui.http.model

class AdDataParam {
    var adParam: AdParam? = null
    var adFilterParam: AdParam? = null
    var sensorsdata: SensorsData? = null
    var uuid: Int? = null
    var requestSource: Int = 1

}
