/*
 * Lookup contract that returns a typed block skin by uuid, or the whole skin; either result may be
 * null.
 */
package skin

import com.veldato.maiduidui.skin.Skin

interface SkinProvider {
    fun <T : SkinBlock> findBlockSkin(blockUuid: Int): T?
    fun getSkin(): Skin?
}
