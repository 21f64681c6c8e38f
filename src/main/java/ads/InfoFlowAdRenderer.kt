/*
 * Hooks a host provides so ads can load images, report exposure and clicks for a BaseAdData, and
 * get a container view.
 */
package ads

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

interface InfoFlowAdRenderer {
    /**
     * 渲染单图广告
     */
    fun loadImage(context: Context, ivImage: ImageView, imageUrl: String): Boolean

    fun onAdExposed(view: View?, adData: BaseAdData)

    fun onAdClicked(view: View?, adData: BaseAdData)

    fun getAdContainer(): ViewGroup?
}
