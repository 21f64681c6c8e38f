/*
 * Mutable per-slot ad state: whether an ad was fetched, suppliers for the request/switch key and
 * the slot id, and enabled, shown and clicked flags (all three true by default).
 */
package ads3

import strings.StringSupplier
import strings.TextSupplier

class AdState {
    /**
     * 是否拉取到广告
     */
    var ready = false

    /**
     * 广告请求key，开关key
     */
    var model: TextSupplier? = null

    /**
     * 广告位id
     */
    var slot: StringSupplier? = null

    /**
     * 开关
     */
    var enabled = true

    /**
     * 是否上报过展示
     */
    var shown = true

    /**
     * 是否打过点击
     */
    var clicked = true
}
