package ad.poster

/**
 * Called once per PosterAdLoader.init. needCount is only non-zero when preload is true.
 */
interface PosterInitListener {

    /**
     *
     * @param preload 是否需要预加载
     * @param needCount 需要加载的数量
     */
    fun onInit(preload: Boolean, needCount: Int)

}
