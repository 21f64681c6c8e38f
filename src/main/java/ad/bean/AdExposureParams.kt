/*
 * Mutable holder of ad exposure details, with every string field defaulting to null.
 */
package ad.bean

class AdExposureParams {
    var sourceId: String? = null
    var pageName: String? = null
    var adId: String? = null
    var extra: String? = null
    var itemId: String? = null
    var tag: String? = null
}
