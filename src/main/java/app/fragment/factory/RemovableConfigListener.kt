/*
 * Adds a default removeKey that deletes one key from ConfigStore and does nothing for an empty
 * key.
 */
package app.fragment.factory

import config.ConfigStore

/**
 * 扩展监听器接口，支持删除配置键的功能
 */
interface RemovableConfigListener : ConfigListener {
    /**
     * 删除指定配置键
     * @param key 要删除的配置键名
     */
    fun removeKey(key: String) {
        if (key.isNotEmpty()) {
            ConfigStore.remove(key)
        }
    }
}
