/*
 * Carries the showUnionMchAgreement flag, which defaults to 0 when omitted, with the agreement's
 * name and URL.
 */
package com.veldato.maiduidui.http.model

data class PolicyTyingGoodsModel (
    val showUnionMchAgreement: Int = 0,
    val unionMchAgreementName: String?,
    val unionMchAgreementUrl: String?
)
