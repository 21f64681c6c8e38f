package app.callback

import app.customad.CustomAdBean
import app.customad.CustomConfigBean

/**
 * Contract for one ad slot's state. getAdMap groups ads under an Int key.
 */
interface AdStateListener {
    fun setAdId(adId: String)

    fun setAd(ad: CustomAdBean)

    fun reset()

    fun updateAd(ad: CustomAdBean?)

    fun getConfig(): CustomConfigBean

    fun getAdMap(): Map<Int,List<CustomAdBean>>

    fun refresh()

    fun select(index:Int)

    fun close()

    fun show()

    fun hide()

    fun load()
    fun put(key:String,ad:CustomAdBean?)
}
