package ad.playback

import com.veldato.maiduidui.http.model.AdvertModel
import ad.ui.ResultCallback

/**
 * Ad scheduling domain service.
 *
 * Answers two questions:
 *   1. Given the current playback second, is there an ad to show?
 *   2. Have we already shown this ad?
 */
interface AdScheduler {
    /**
     * Upper limit on start points recorded as shown. Once it is reached, requestAdForPoint
     * delivers nothing.
     */
    var maxAdShowCount: Int
    /**
     * Minimum spacing between kept time-links, counted in units of 60 start points (minutes when
     * points are seconds).
     */
    var minProgressLimit: Int

    var originalInternalAdverts: List<AdvertModel.AdvertsItemModel>?
    var originalExternalAdverts: List<AdvertModel.AdvertsItemModel>?
    var originalLabelTimeLinks: List<AdvertModel.LabelTimeLink>?

    /** Time-links sorted by start point, keeping only those far enough apart. */
    val filteredLabelTimeLinks: List<AdvertModel.LabelTimeLink>?

    /** Check if an ad should show at this playback second.
     *  If an ad is found and ready, deliver it via [callback]. */
    fun requestAdForPoint(point: Int, callback: ResultCallback<AdvertModel.AdvertsItemModel>?)

    /** Mark the start point as shown so it's not repeated. */
    fun recordShown(point: Int, model: AdvertModel.AdvertsItemModel?)

    /** Reset state for reuse. */
    fun clear()
}
