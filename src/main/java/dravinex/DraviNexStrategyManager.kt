/*
 * Picks a replacement domain for an outgoing URL using strategies kept in a map keyed by the
 * strategy constants, and holds back domains requested too often. setStrategy fills the map and
 * sets the active type; until it runs, getReplaceUrl returns null. getReplaceUrl reloads every
 * strategy's config, asks the active one for a domain, and drops that domain while it is cooling
 * down. recordRequest counts requests per host and stamps a block time once the count reaches the
 * threshold; isInCooldown clears both records after the cooldown expires.
 */
package dravinex

import android.net.Uri
import com.veldato.maiduidui.http.gtm.strategy.FullReplaceStrategy
import config.uri.GtmUriReplacer
import config.uri.UriReplacer

object DraviNexStrategyManager {
    private const val TAG = "DraviNexStrategyManager"

    const val STRATEGY_FULL_REPLACE = 1
    const val STRATEGY_PARTIAL = 2
    const val STRATEGY_MIXED = 3 // 1+2 混合策略

    // 替换策略
    private var strategies: MutableMap<Int, UriReplacer> = mutableMapOf()

    // 当前使用的策略类型
    private var strategyType = STRATEGY_FULL_REPLACE

    // 请求次数和阻塞时间
    private val requestCounts: MutableMap<String, Int> = mutableMapOf()
    private val blockedTimes: MutableMap<String, Long> = mutableMapOf()

    /**
     * 截取URL中域名之后、参数之前的路径
     */
    fun getUrlPath(originalUrl: String?): String? {
        // Host of the URL, or empty when none; an empty host makes indexOf return 0, so the cut
        // starts at index 1.
        val domain = originalUrl?.let { Uri.parse(it).host ?: "" } ?: ""
        return originalUrl?.let {
            if (it.indexOf('?') == -1) {
                it.substring((it.indexOf(domain) + domain.length + 1).coerceAtMost(it.length))
            } else {
                it.substring((it.indexOf(domain) + domain.length + 1).coerceAtMost(it.indexOf('?')), it.indexOf('?'))
            }
        }
    }

    /**
     * 记录某个域名被请求的次数
     */
    fun recordRequest(host: String?) {
        if (host.isNullOrEmpty()) return
        val currentCount = requestCounts[host] ?: 0
        requestCounts[host] = currentCount + 1
        // The active strategy's intervalMinutes value serves as the request-count limit, 15 when
        // no strategy is set; MIXED reads the full-replace entry.
        val maxErrorCount =
            if (strategyType == STRATEGY_PARTIAL) strategies[STRATEGY_PARTIAL]?.intervalMinutes
                ?: 15 else strategies[STRATEGY_FULL_REPLACE]?.intervalMinutes ?: 15
        if ((currentCount + 1) >= maxErrorCount) {
            // Keeps the first block time, so requests after the limit do not push the cooldown
            // further out.
            if (!blockedTimes.containsKey(host)) {
                blockedTimes[host] = System.currentTimeMillis()
            }
        }
    }

    fun setStrategy(type: Int) {
        // Clearing first means switching type drops strategies the new type does not use; an
        // unrecognised type leaves the map empty.
        strategies.clear() // 清空之前的策略
        strategyType = type
        when (type) {
            STRATEGY_FULL_REPLACE -> strategies[STRATEGY_FULL_REPLACE] = FullReplaceStrategy()
            STRATEGY_PARTIAL -> strategies[STRATEGY_PARTIAL] = GtmUriReplacer()
            STRATEGY_MIXED -> {
                strategies[STRATEGY_FULL_REPLACE] = FullReplaceStrategy()
                strategies[STRATEGY_PARTIAL] = GtmUriReplacer()
            }
        }
    }

    private fun isInCooldown(replaceDomain: String?): Boolean {
        if (blockedTimes.containsKey(replaceDomain)) {
            val blockTime = blockedTimes[replaceDomain]
            // Cooldown length comes from intervalMillis, 1800000 ms when unset; a null or
            // never-blocked domain is never in cooldown.
            val limitMillis =
                if (strategyType == STRATEGY_PARTIAL) strategies[STRATEGY_PARTIAL]?.intervalMillis
                    ?: 1800000L else strategies[STRATEGY_FULL_REPLACE]?.intervalMillis ?: 1800000L
            // 检查是否在冷却时间内
            if (blockTime != null && (System.currentTimeMillis() - blockTime) < limitMillis) {
                // 如果在冷却时间内，则跳过API调用
                return true
            }
            // 如果冷却时间结束，重置请求计数和阻塞时间戳
            blockedTimes.remove(replaceDomain)
            // Once expired, the block stamp and count are both removed, so the domain starts
            // counting from zero again.
            requestCounts.remove(replaceDomain)
        }
        return false
    }

    private fun refreshStrategies() {
        // Each lookup first calls loadConfig on every installed strategy.
        strategies.map {
            it.value.loadConfig()
        }
    }

    fun getReplaceUrl(originalUrl: String?): String? {
        refreshStrategies()
        if (originalUrl.isNullOrEmpty()) {
            return null
        }
        when (strategyType) {
            STRATEGY_FULL_REPLACE -> {
                // Comparing with false treats a missing strategy as enabled; it then yields a null
                // domain.
                if (strategies[STRATEGY_FULL_REPLACE]?.isEnabled == false) {
                    return null
                }
                val replaceDomain =
                    strategies[STRATEGY_FULL_REPLACE]?.replaceUri(
                        Uri.parse(originalUrl).host ?: ""
                    )
                // 检查是否在冷却时间内
                if (isInCooldown(replaceDomain)) return null
                return replaceDomain
            }

            STRATEGY_PARTIAL -> {
                if (strategies[STRATEGY_PARTIAL]?.isEnabled == false) {
                    return null
                }
                val replaceAction =
                    strategies[STRATEGY_PARTIAL]?.findDomain(getUrlPath(originalUrl))
                // 检查是否在冷却时间内
                if (isInCooldown(replaceAction)) return null
                return replaceAction
            }

            STRATEGY_MIXED -> {
                // MIXED returns null only when both strategies are explicitly disabled; otherwise
                // the partial strategy wins unless it alone is disabled.
                if (strategies[STRATEGY_PARTIAL]?.isEnabled == false && strategies[STRATEGY_FULL_REPLACE]?.isEnabled == false) {
                    return null
                }
                if (strategies[STRATEGY_PARTIAL]?.isEnabled == false) {
                    val replaceDomain =
                        strategies[STRATEGY_FULL_REPLACE]?.replaceUri(
                            Uri.parse(originalUrl).host
                                ?: ""
                        )
                    // 检查是否在冷却时间内
                    if (isInCooldown(replaceDomain)) return null
                    return replaceDomain
                } else {
                    val replaceAction =
                        strategies[STRATEGY_PARTIAL]?.findDomain(getUrlPath(originalUrl))
                    // 检查是否在冷却时间内
                    if (isInCooldown(replaceAction)) return null
                    return replaceAction
                }
            }
        }
        // Reached only when strategyType is not one of the three constants.
        return null
    }

}
