/*
 * Keeps a process-wide registry of playback sessions and turns them into proxy request parameters.
 * Callers register a SessionBean with addSession before its requests reach the proxy.
 * buildRequestParams then finds the session by matching URL paths against each stored pcdnUrl.
 * parseUrlParams finds it by the mddCacheSessionId read from a query string. Both return the same
 * four keys, or null when no registered session matches. All sessions live in one shared list,
 * which is mutated only under a single lock.
 */
package com.veldato.maiduidui.util.proxy

import android.text.TextUtils
import app.proxy.ProxyParamProvider
import java.util.concurrent.CopyOnWriteArrayList
import util.ProxyLog
import app.util5.UrlUtils2

/**
 * 按会话保存代理请求参数的实现类
 *
 */
class MddM3U8ProxyFileSessionProvider: ProxyParamProvider() {

    companion object {

        /**
         * Built once on first access with synchronized initialization, so every getInstance call
         * shares the same registry.
         */
        private val sharedInstance: MddM3U8ProxyFileSessionProvider by lazy (LazyThreadSafetyMode.SYNCHRONIZED) {
            MddM3U8ProxyFileSessionProvider()
        }

        fun getInstance(): MddM3U8ProxyFileSessionProvider {
            return sharedInstance
        }


        /**
         * session bean
         */
        data class SessionBean(var sessionId: String?,
                               var vodUuid: String?,
                               var bitrateType: Int = -1,
                               var episodeId: String?,
                               var videoURL: String? = null,
                               var pcdnUrl: String? = null,
                               var proxyUrl: String? = null,
                               var oriRequestUrl: String? = null,
                               var finalRequestUrl: String? = null
        ) {
            /**
             * Lists all nine fields under a fixed class-name prefix, which is the text that
             * appears when a session is logged.
             */
            override fun toString(): String {
                return "MddProxySessionBean(sessionId=$sessionId, vodUuid=$vodUuid, bitrateType=$bitrateType, episodeId=$episodeId, videoURL=$videoURL, pcdnUrl=$pcdnUrl, proxyUrl=$proxyUrl, oriRequestUrl=$oriRequestUrl, finalRequestUrl=$finalRequestUrl)"
            }
        }
    }


    private val tag = MddM3U8ProxyFileSessionProvider::class.java.simpleName



    /**
     * Every mutation and most lookups hold this lock. The copy-on-write list also lets the lookups
     * that skip the lock iterate a snapshot while another thread adds or removes.
     */
    private val lock = Any()
    private val sessions = CopyOnWriteArrayList<SessionBean>()


    fun clearSessions() {
        synchronized(lock) {
            sessions.clear()
        }
    }

    /**
     * 通过剧集id，查找参数
     */
    fun findByEpisodeId(episodeId: String?):SessionBean? {
        synchronized(lock) {
            // An empty registry or an empty id returns null without scanning. When several
            // sessions share an episode id, the earliest added wins.
            if (sessions.isEmpty()
                    || TextUtils.isEmpty(episodeId)) {
                return null
            }

            sessions.forEach {
                if (TextUtils.equals(it.episodeId, episodeId)) {
                    return it
                }
            }
            return null
        }
    }

    /**
     * 通过mddCacheSessionId，查找参数
     */
    fun findBySessionId(sessionId: String?):SessionBean? {
        synchronized(lock) {
            if (sessions.isEmpty()
                    || TextUtils.isEmpty(sessionId)) {
                return null
            }

            sessions.forEach {
                if (TextUtils.equals(it.sessionId, sessionId)) {
                    return it
                }
            }
            return null
        }
    }

    /**
     * 根据请求地址、pcdn地址查找session
     */
    fun findByUrl(requestUrl: String?, pcdnAddress: String?): SessionBean? {
        // Emptiness is checked and paths are extracted before taking the lock. A session added in
        // between is still seen by the locked scan.
        if (sessions.isEmpty()) {
            return null
        }
        val a = UrlUtils2.getPath(requestUrl)
        val b = UrlUtils2.getPath(pcdnAddress)

        if (ProxyLog.isEnabled) {
            ProxyLog.log(String.format("起播前日志 匹配路径开始 %s %s", a, b))
        }

        synchronized(lock) {
            var result: SessionBean? = null
            // Each session is tested against a, then b, before moving on. An earlier session
            // matching only b therefore beats a later session matching a. Sessions without a
            // pcdnUrl are skipped.
            for (s in sessions) {
                val pcdnUrl = s.pcdnUrl
                if (pcdnUrl == null || TextUtils.isEmpty(pcdnUrl)) {
                    continue
                }

                // 相等或者包含关系都认为是配对的
                if (!TextUtils.isEmpty(a) && pcdnUrl.contains(a!!)) {
                    result = s
                    break
                }

                // 相等或者包含关系都认为是配对的
                if (!TextUtils.isEmpty(b) && pcdnUrl.contains(b!!)) {
                    result = s
                    break
                }
            }
            return result
        }
    }


    /**
     * Null is ignored and duplicates are not rejected, so lookups return the earliest of any
     * repeated entries.
     */
    fun addSession(session: SessionBean?) {
        if (session == null) {
            return
        }

        synchronized(lock) {
            sessions.add(session)
        }
    }

    fun removeSession(session: SessionBean?) {
        if (session == null) {
            return
        }

        synchronized(lock) {
            // Data-class equality compares all constructor fields, so this removes the first entry
            // with identical values, even if it is a different instance.
            sessions.remove(session)
        }
    }

    fun removeByProxyUrl(proxyUrl: String?): Boolean {
        if (proxyUrl == null) {
            return false
        }

        synchronized(lock) {
            if (sessions.isEmpty()) {
                return false
            }

            // The iterator works on a snapshot, so removing inside forEach does not disturb it.
            // Only the first exact proxyUrl match is removed.
            sessions.forEach {
                if (TextUtils.equals(it.proxyUrl, proxyUrl)) {
                    sessions.remove(it)
                    return true
                }
            }

            return false
        }
    }

    fun findByProxyUrl(proxyUrl: String?): SessionBean? {
        if (sessions.isEmpty()) {
            return null
        }

        if (proxyUrl == null) {
            return null
        }

        // Runs without the lock and matches by containment, unlike the exact match in
        // removeByProxyUrl. A short proxyUrl can therefore match a longer stored one.
        sessions.forEach {
            if (!TextUtils.isEmpty(it.proxyUrl)) {
                if (it.proxyUrl?.contains(proxyUrl) == true) {
                    return it
                }
            }
        }
        return null
    }

    /**
     * Null ids become empty strings. An unset bitrateType is sent as "-1".
     */
    override fun buildRequestParams(requestUrl: String?, proxyServerUrl: String?): MutableMap<String, String>? {
        val sessionBean = findByUrl(requestUrl, proxyServerUrl)
        if (sessionBean == null) {
            return null
        }

        val params = HashMap<String, String>()
        params.put("mddCacheSessionId", sessionBean.sessionId ?: "")
        params.put("vodUuid", sessionBean.vodUuid?: "")
        params.put("bitrateType", sessionBean.bitrateType.toString())
        params.put("episodeId", sessionBean.episodeId?: "")
        return params
    }

    /**
     * 从请求参数中取出mddCacheSessionId，返回对应session的参数
     */
    override fun parseUrlParams(url: String?, encryptedParams: String?): Map<String, String>? {
        if (TextUtils.isEmpty(encryptedParams)) {
            return null
        }

        // The encrypted parameter string is treated as a URL query. Only its session id is used,
        // and the returned values are rebuilt from the stored session.
        val paramsMap = UrlUtils2.parseQuery(encryptedParams)
        if (paramsMap == null) {
            return null
        }

        val sessionId = paramsMap.get("mddCacheSessionId")
        if (TextUtils.isEmpty(sessionId)) {
            return null
        }

        val sessionBean = findBySessionId(sessionId)
        if (sessionBean == null) {
            return null
        }

        val params = HashMap<String, String>()
        params.put("mddCacheSessionId", sessionBean.sessionId ?: "")
        params.put("vodUuid", sessionBean.vodUuid?: "")
        params.put("bitrateType", sessionBean.bitrateType.toString())
        params.put("episodeId", sessionBean.episodeId?: "")
        return params
    }

}
