package com.veldato.maiduidui.cmccad

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.network.Resource
import app.repository.AdRepository2
import ad.shortvideo.pendant.VipBannerAdInfo
import kotlinx.coroutines.launch
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

class CmccAdViewModel : ViewModel() {
    private val repository by lazy { AdRepository2() }

    private val _adModel = MutableLiveData<CmccAdModel>()
    val adModel: LiveData<CmccAdModel> = _adModel

    private val _fillTokenGoUrl = MutableLiveData<String>()
    val fillTokenGoUrl: LiveData<String> = _fillTokenGoUrl

    /**
     * 获取 CMCC SSO token，并将其作为 token 参数拼接到广告跳转链接上。
     */
    fun getCmccUserToken(lifecycleOwner: LifecycleOwner, cmccBannerAd: VipBannerAdInfo?) {
        // Without a uid there is nothing to request a token for, so no request is made.
        val uid = cmccBannerAd?.advertModel?.uid
        if (cmccBannerAd != null && uid != null) {
            val data = repository.getCmccSsoToken(uid)
            data.observe(lifecycleOwner) {
                // A blank token counts as missing, so nothing is published for it.
                val token = it.data?.token?.takeIf { !it.isBlank() }
                if (token != null) {
                    // If goUrl is null or not a valid http(s) URL, null is published instead of
                    // a link.
                    _fillTokenGoUrl.value = cmccBannerAd.advertModel?.goUrl?.toHttpUrlOrNull()?.newBuilder()
                        ?.addQueryParameter("token", token)
                        ?.build()
                        ?.toString()
                }

            }
        }
    }

    /**
     * 预拉取 CMCC 广告，加载成功后发布到 [_adModel]。
     * 广告不可用时不发起请求。
     */
    fun preloadAd(
        context: Context,
        onAdSdkSend: ((String) -> Unit)? = null,
        onAdSdkGet: ((Boolean, String, String) -> Unit)? = null
    ) {
        if (!CmccAdUtil.isEnabled()) return
        viewModelScope.launch {
            val ad = CmccAdUtil.preloadAd(context, onAdSdkSend, onAdSdkGet)
            // A null result keeps the previously published model.
            if (ad != null) {
                // postValue is used because it may be called off the main thread.
                _adModel.postValue(ad)
            }
        }
    }

}
