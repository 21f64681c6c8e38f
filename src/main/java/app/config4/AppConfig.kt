/*
 * Keeps an app-wide numeric constant in a singleton object.
 */
package app.config4

/** 应用全局配置 */
object AppConfig {
    /**
     * As a const, it is inlined at each use site.
     */
    const val LIMIT = 10000000
}
