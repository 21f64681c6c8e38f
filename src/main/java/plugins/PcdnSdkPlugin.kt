package plugins

import android.content.Context
import android.text.TextUtils
import app.common2.DeviceInfo
import app.common2.JsonUtil
import app.common2.PreferenceUtils
import app.rennodor.PcdnConfigBase
import app.rennodor.PcdnManager
import app.rennodor.PcdnManager2
import app.rennodor.PcdnResolverBase
import base.BasePresenter
import com.veldato.maiduidui.base.MddApplication
import com.veldato.maiduidui.libs.repository.model.PcdnModel
import com.veldato.maiduidui.videoplayer.utils.HttpDnsHelper

class PcdnSdkPlugin : BasePresenter() {

    private val dnsResolver = PcdnDnsResolver()

    private val configProvider = PcdnConfigProvider()

    override fun load() {
        loaded = true
        //cdn sdk 相关
        PcdnManager2.getInstance().setVersion(DeviceInfo.getVersionName())
        PcdnManager2.getSecondInstance().setVersion(DeviceInfo.getVersionName())
        PcdnConfigBase.setProvider(configProvider)


        //开启 pcdn
        PcdnManager.initAll(MddApplication.app)
        //自定义解析
        PcdnResolverBase.register(dnsResolver)
    }

    /**
     * Unlike load(), this starts only the default PCDN instance; PluginRegistry calls it only when
     * the PCDN switch is on.
     */
    fun initPcdnSdk() {
        PcdnManager.initDefaultPcdn(MddApplication.app)
    }

    override fun getPluginName(): String {
        return pluginName
    }

    companion object {

        const val pluginName = "PcdnSdkPluginImpl"
    }

    class PcdnConfigProvider : PcdnConfigBase() {
        override fun getContext(): Context {
            return MddApplication.app
        }

        override fun getDeviceId(): String {
            // Falls back to "-1" when no Android ID is available.
            return DeviceInfo.getAndroidIdCompat(MddApplication.app) ?: "-1"
        }

        override fun getBlacklist(type: Int): List<PcdnModel>? {
            val blacklist: String?
            blacklist = if (0 == type) {
                PreferenceUtils.getString("PCDN_BLACKLIST_ANDROID", "")
            } else {
                PreferenceUtils.getString("PCDN_BLACKLIST_DOWNLOAD_ANDROID", "")
            }
            return if (!TextUtils.isEmpty(blacklist)) {
                JsonUtil.fromJsonList(PcdnModel::class.java, blacklist)
            } else null
        }

        override fun getAdDomain(): String {
            // Returns an empty string when no ad domain is configured.
            return PreferenceUtils.getString("AD_PCDN_DOMAIN", "")
        }

    }

    class PcdnDnsResolver : PcdnResolverBase() {
        override fun resolveHost(url: String?): String? {
            // Returns null whenever HTTP DNS is off.
            return if (HttpDnsHelper.isHttpDnsEnabled()) {
                HttpDnsHelper.resolveIp(url)
            } else null
        }
    }

}
