/*
 * Fetches four A/B-test experiment configurations through the SensorsABTest SDK and keeps each
 * parsed result in a nullable model field. requestAdParams starts all four fetches only on a
 * forced refresh. Each fetch first needs AbTestConfig's initSensorsAbTest to return true, then
 * requests one experiment key with a 5000 timeout. The result is posted onto mainHandler, where
 * "{}" sets the field to null and any other JSON is parsed into the matching model. The fetches
 * are asynchronous, so each field keeps its previous value until its own callback runs.
 */
package abtest

import android.text.TextUtils
import com.sensorsdata.abtest.SensorsABTest
import com.google.gson.reflect.TypeToken
import com.tencent.ttpic.util.GsonUtils
import com.veldato.maiduidui.abtest.platform.AbTestPlatform
import com.veldato.maiduidui.model.AbTestInfoFlowModel
import com.veldato.maiduidui.model.AbTestInsertAdModel
import com.veldato.maiduidui.model.AbTestInterstitialAdModel
import com.veldato.maiduidui.model.AbTestPreModel
import app.common.AbTestManager as AbTestConfig
import ad.thirdparty.AbTestLoadCallback as AbTestListener
import app.common2.JsonUtil
import app.event2.ActiveEvent
import org.json.JSONObject

class AbTestManager : AbTestPlatform() {

    /**
     * Each model field is null until its experiment returns a non-empty result, and is written
     * only inside a runnable posted to mainHandler.
     */
    var preModel: AbTestPreModel? = null
    var insertAdModel: AbTestInsertAdModel? = null
    var interstitialAdModel: AbTestInterstitialAdModel? = null
    var infoFlowModel: AbTestInfoFlowModel? = null


    /**
     * 参数，值接口
     */
    override fun requestAdParams(isForceRefresh: Boolean, listener: AbTestListener?) {
        // With isForceRefresh false nothing is fetched; the four fetches are independent, and
        // their callbacks may arrive in any order.
        if (isForceRefresh) {
            fetchNativeAd()
            fetchPrerollAd()
            fetchMidrollAd()
            fetchInterstitialAd()
        }
    }

    /**
     * 传入插入式广告位
     */
    fun fetchMidrollAd() {
        // When the SDK cannot be initialised the method returns early and insertAdModel keeps
        // whatever value it already held.
        try {
            //开启abtest请求广告参数
            if (!AbTestConfig.getInstance().initSensorsAbTest()) {
                return
            }

            val aaa = JSONObject()
            SensorsABTest.shareInstance().fastFetchABTest("MidrollAd", aaa, 5000) {

                // The SDK result is re-posted to mainHandler, so the field is assigned on that
                // handler's thread.
                mainHandler.post {
                    val modelString = it.toString()
                    // The result is compared as text: an experiment that returns the empty object
                    // {} clears the field instead of parsing an empty model.
                    insertAdModel = if (TextUtils.equals("{}", modelString)) {
                        null
                    } else {
                        // This fetch parses with GsonUtils and a TypeToken, while the other three
                        // use JsonUtil.fromJson2.
                        GsonUtils.json2Obj(modelString, object : TypeToken<AbTestInsertAdModel>() {}.type) as AbTestInsertAdModel?
                    }
                }
            }

        } catch (ee: Exception) {
            // Only exceptions thrown while starting the fetch land here; code in the posted
            // runnable runs later, outside this try.
            ee.printStackTrace()
        }
    }

    fun fetchInterstitialAd() {
        try {
            //开启abtest请求广告参数
            if (!AbTestConfig.getInstance().initSensorsAbTest()) {
                return
            }

            val aaa = JSONObject()
            SensorsABTest.shareInstance().fastFetchABTest("InterstitialAd", aaa, 5000) {

                mainHandler.post {
                    val modelString = it.toString()
                    interstitialAdModel = if (TextUtils.equals("{}", modelString)) {
                        null
                    } else {
                        JsonUtil.fromJson2<AbTestInterstitialAdModel>(AbTestInterstitialAdModel::class.java, modelString)
                    }
                    // postActive runs after interstitialAdModel is assigned, including when it was
                    // just set to null.
                    ActiveEvent.postActive()
                }
            }

        } catch (ee: Exception) {
            ee.printStackTrace()
        }
    }

    /**
     * 传入preroll广告
     */
    fun fetchPrerollAd() {
        try {
            //开启abtest请求广告参数
            if (!AbTestConfig.getInstance().initSensorsAbTest()) {
                return
            }

            val aaa = JSONObject()
            SensorsABTest.shareInstance().fastFetchABTest("PrerollAd", aaa, 5000) {

                mainHandler.post {
                    val modelString = it.toString()
                    preModel = if (TextUtils.equals("{}", modelString)) {
                        null
                    } else {
                        JsonUtil.fromJson2<AbTestPreModel>(AbTestPreModel::class.java, modelString)
                    }

                }
            }

        } catch (ee: Exception) {
            ee.printStackTrace()
        }
    }


    /**
     * fast实验方式
     */
    fun fetchNativeAd() {
        try {
            //开启abtest请求广告参数
            if (!AbTestConfig.getInstance().initSensorsAbTest()) {
                return
            }

            val aaa = JSONObject()
            SensorsABTest.shareInstance().fastFetchABTest("NativeAd", aaa, 5000) {
                mainHandler.post {
                    val modelString = it.toString()
                    infoFlowModel = if (TextUtils.equals("{}", modelString)) {
                        null
                    } else {
                        JsonUtil.fromJson2<AbTestInfoFlowModel>(AbTestInfoFlowModel::class.java, modelString)
                    }
                }
            }

        } catch (ee: Exception) {
            ee.printStackTrace()
        }
    }
}
