package ad.bean

import android.app.Activity
import android.content.Context
import app.common.DeviceProfile
import app.common2.DensityUtils

data class ShortDramaPlayerRenderParamBean(
    var videoSrcW:Int = 0,
    var videoSrcH:Int = 0,

    var renderW:Int =  0,
    var renderH:Int = 0,

    var topMargin :Int = 0,
    var renderType: Int = -1,

    var scrollTopAnimValue:Float = 0.0f,
    var outSideTopAnimValue:Float = 0.0f
){
    companion object Companion {
        const val RENDER_TYPE_HEIGHT = 0
        const val RENDER_TYPE_WIDTH = 1
    }

    /**
     * All four sizes must be positive, so the zeros left by reset() count as unset.
     */
    fun isRenderSizeValid():Boolean {
        if(videoSrcW <=0 || videoSrcH<=0||renderW<=0|| renderH <=0){
            return false
        }
        return true
    }
    
    fun isScrollTopZero() = scrollTopAnimValue == 0.0f

    /**
     * The scroll and outside animation values survive a reset.
     */
    fun reset(){
        videoSrcW = 0
        videoSrcH = 0
        renderW =0
        renderH = 0
        topMargin = 0
        renderType = -1
    }

    // Falls back to a third of the screen height or a 16:9 height for the screen width
    fun computeHeight(context: Context): Int{
        // A narrow (tablet-like) screen overrides render size; context must be an Activity or the
        // cast throws.
        if(DeviceProfile.getInstance().isNarrowScreen(context)){
            return (DensityUtils.getScreenHeight(context as Activity) / 3)
        }
        if(!isRenderSizeValid()){
            // Integer division truncates, e.g. width 1080 gives 1080 * 9 / 16 = 607.
            return (DensityUtils.getScreenWidth(context as Activity) * 9 / 16)
        }
        // Only RENDER_TYPE_HEIGHT returns renderH; any unknown type, including -1, uses a third of
        // the screen height.
        return when(renderType){
            RENDER_TYPE_HEIGHT -> renderH
            RENDER_TYPE_WIDTH -> (DensityUtils.getScreenWidth(context as Activity) * 9 / 16)
            else -> (DensityUtils.getScreenHeight(context as Activity) / 3)
        }
    }
}
