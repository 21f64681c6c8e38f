/*
 * Mutable serializable holder for module, sequence, rank uuid, image and name strings.
 */
package com.veldato.maiduidui.http.params.fentaRaListParam

import java.io.Serializable

data class FentaRaListActivityParam(var moduleUuid:String,var moduleSeq:String,var vodRankUuid:String,var focusImg:String,var name:String):Serializable
