/*
 * A SkinProvider that returns null for every block lookup and for the skin itself.
 */
package skin

import com.veldato.maiduidui.skin.Skin

class NullSkinProvider : SkinProvider {
    override fun <T : SkinBlock> findBlockSkin(blockUuid: Int): T? {
        return null
    }

    override fun getSkin(): Skin? {
        return null
    }
}
