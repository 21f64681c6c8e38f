/*
 * Implemented by views that report their skin mode and block uuids and can reapply their skin.
 */
package skin

interface SkinView {
    fun getSkinUuid(): Int
    fun getSkinBlockUuid(): Int
    fun applySkin()
}
