/*
 * Maps a skin uuid and a block uuid, usually read from a SkinAware view, to one of the two shared
 * Skin instances and one of its block fields. Uuid 2 selects vipSkin, and every other value falls
 * back to defaultSkin.
 */
package com.veldato.maiduidui.skin

import app.skin3.SkinAware
import app.skin3.SkinBlock

object SkinUtils {

    @Suppress("UNCHECKED_CAST")
    fun <T : SkinBlock> findBlockSkin(uuid: Int, blockUuid: Int): T? {
        val skin = getSkin(uuid)
        val block = when (blockUuid) {
            100 -> skin.iconEnterSkin
            101 -> skin.topBarSkin
            102 -> skin.portraitImageSkin
            103 -> skin.landscapeImageSkin
            105 -> skin.smallBannerSkin
            106 -> skin.headerSkin
            107 -> skin.dramaSubjectSingleSkin
            108 -> skin.dramaSubjectMultiSkin
            109 -> skin.dramaRecommendSkin
            111 -> skin.fentaRaSkin
            112 -> skin.collectionDrameZa
            114 -> skin.vodMixtureSimpleSkin
            115 -> skin.vodMixtureCoverSkin
            116 -> skin.smallIconSkin
            117 -> skin.threeCardSkin
            118 -> skin.rightsModuleSkin as? SkinBlock
            else -> null
        }
        return block as T?
    }

    fun getSkin(uuid: Int): Skin {
        return if (uuid == 2) Skin.vipSkin else Skin.defaultSkin
    }

    fun getSkinByView(view: SkinAware): Skin {
        return getSkin(view.skinUuid)
    }

    fun <T : SkinBlock> findBlockSkinByView(view: SkinAware): T? {
        return findBlockSkin<T>(view.skinUuid, view.skinBlockUuid)
    }

    /**
     * 判断皮肤 uuid 是否为 VIP 皮肤
     */
    fun isVipSkinUuid(uuid: Int): Boolean = uuid == 2

    /**
     * 判断 Skin 实例是否为 VIP 皮肤
     */
    fun isVipSkin(skin: Skin?): Boolean {
        // Skin does not override equals, so this compares references: only the shared vipSkin
        // counts, not another Skin built with the same values.
        return skin != null && skin == Skin.vipSkin
    }

    /**
     * 判断某 View 是否处于 VIP 皮肤中
     */
    fun isVipView(view: SkinAware?): Boolean {
        if (view == null) return false
        return isVipSkin(getSkinByView(view))
    }
}
