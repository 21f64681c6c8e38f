/*
 * Carries one theme, keyed by uuid, with its name and phrase items; the name and the list are
 * marked with TransformHKParam.
 */
package com.veldato.maiduidui.model

import com.veldato.maiduidui.common.hk.TransformHKParam
import com.veldato.maiduidui.http.model.collectionVod.VodThemeListItemModel

data class GoldenPhrasesThemeInfoModel (
    val uuid: Long,
    @TransformHKParam
    val name: String?,
    @TransformHKParam
    val goldenPhrasesList: List<VodThemeListItemModel>?
)
