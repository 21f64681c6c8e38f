/*
 * Resolves a skin mode id to the alternate or default Skin, then picks one block skin out of it by
 * block uuid. findBlockSkinOf reads both ids from a SkinView and delegates to findBlockSkin, which
 * calls getSkinByUuid. Any mode other than modeAlternate, including zero, yields the default skin.
 */
package skin

import com.veldato.maiduidui.skin.Skin

object SkinUtils {
    // The block uuids are the ones each SkinBlock subclass passes to its constructor.
    fun <T : SkinBlock> findBlockSkin(skinUuid: Int, blockUuid: Int): T? {
        // This runs before the block uuid is checked, so an unknown block uuid still calls
        // getSkinByUuid.
        val skin = getSkinByUuid(skinUuid)
        // The cast to T is unchecked, so the caller must request the type of the field that
        // matches the uuid. For example, uuid 103 returns skin.buttonSkin.
        return when (blockUuid) {
            100 -> {
                skin.itemSkin as T
            }

            101 -> {
                skin.panelSkin as T
            }

            102 -> {
                skin.subtitleSkin as T
            }

            103 -> {
                skin.buttonSkin as T
            }

            105 -> {
                skin.overlaySkin as T
            }

            106 -> {
                skin.textSkin as T
            }

            107 -> {
                skin.gradientSkin as T
            }
            108 -> {
                skin.cardSkin as T
            }

            109 -> {
                skin.tabBarSkin as T
            }

            111 -> {
                skin.toolbarSkin as T
            }

            112 -> {
                skin.headerSkin as T
            }

            114 -> {
                skin.tabTextSkin as T
            }

            115 -> {
                skin.tabSkin as T
            }

            116 -> {
                skin.labelSkin as T
            }

            117 -> {
                skin.dotSkin as T
            }
            118 -> {
                skin.containerSkin as? T
            }
            else -> {
                // A uuid with no branch, such as 110 or 0, returns null.
                null
            }
        }
    }

    fun getSkinByUuid(skinUuid: Int): Skin {
        return if (skinUuid == SkinMode.modeAlternate) Skin.alternateSkin()
        else Skin.defaultSkin()
    }

    /**
     * Applies the same mapping as getSkinByUuid to the view's skin uuid.
     */
    fun getSkinOfView(view: SkinView): Skin {
        return if (view.getSkinUuid() == SkinMode.modeAlternate) Skin.alternateSkin()
        else Skin.defaultSkin()
    }

    fun <T : SkinBlock> findBlockSkinOf(view: SkinView): T? {
        return findBlockSkin(view.getSkinUuid(), view.getSkinBlockUuid())
    }


    /**
     * For example, 2 gives true, while 1 or 0 gives false.
     */
    fun isAlternateSkin(skinUuid: Int): Boolean {
        return SkinMode.modeAlternate == skinUuid
    }

    /**
     * A null skin gives false; otherwise the skin is compared with Skin.defaultSkin() through ==,
     * which calls equals.
     */
    fun isDefaultSkin(skin: Skin?): Boolean {
        if (skin == null) {
            return false;
        }
        return skin == Skin.defaultSkin()
    }

    /**
     * A null view gives false; otherwise the result is true only when the view's resolved skin
     * equals the default skin.
     */
    fun isViewDefaultSkin(view: SkinView?): Boolean {
        if (view == null) {
            return false;
        }
        return isDefaultSkin(getSkinOfView(view))
    }
}
