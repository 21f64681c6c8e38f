package com.android.cast.dlna.dmc

/**
 * ## 中文说明
 * 说明：
 * - 中文：缓存设备新鲜度分类，每个分类带有一个诊断值。
 * - English: Cached-device freshness category with a small set of diagnostic values.
 */
enum class CachedDeviceFreshnessCategory(val diagnosticValue: String) {
    /**
     * Each diagnosticValue is the lowercase form of its constant name.
     */
    FRESH("fresh"),
    STALE("stale"),
    UNKNOWN("unknown")
}
