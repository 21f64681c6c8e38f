/*
 * Mutable holder for optional top and bottom ad configs plus a prepared flag.
 */
package ad.bean

class AdSlotState {
    var top: InfoFlowAdConfig? = null
    var bottom: InfoFlowAdConfig? = null
    var isAdPrepared: Boolean = false
}
