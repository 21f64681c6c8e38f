/*
 * Singleton facade over VideoCodecHelper that queries the device's codec list and the HDR
 * capabilities of its displays, and exposes common MIME types and frame sizes. findEncoders scans
 * every codec from MediaCodecList(ALL_CODECS). It keeps the non-encoder codecs whose declared
 * types match the MIME ignoring case and whose video capabilities accept both the size and the
 * size with the frame rate. supportsHdrType finds the activity's display, reads its supported HDR
 * types, and searches them for an exact match.
 */
package app.common2

import android.annotation.TargetApi
import android.app.Activity
import android.media.MediaCodecInfo
import android.media.MediaCodecList
import android.media.MediaFormat
import android.os.Build
import android.util.Size
import android.view.Display

/**
 * Handles video codec related operations.
 */
object VideoCodecs {

    /**
     * helper is built before the constants below are initialised; this works because
     * VideoCodecHelper reads them only inside getters, which run after the object is set up.
     */
    private val helper = VideoCodecHelper()

    /**
     * Find hardware decoders that support the given MIME type, size and frame rate.
     */
    @JvmStatic
    fun findEncoders(mime: String?, width: Int, height: Int, fps: Int): List<String> {
        return helper.findEncoders(mime, width, height, fps)
    }

    @JvmStatic
    fun supportsHdrType(activity: Activity?, type: Int): Boolean {
        return helper.supportsHdrType(activity, type)
    }

    @JvmStatic
    fun supportsHdr(activity: Activity?): Boolean {
        return helper.supportsHdr(activity)
    }

    val avcMimeType: String
        get() = helper.avcMimeType

    val hevcMimeType: String
        get() = helper.hevcMimeType

    val fhdSize: Size
        get() = helper.fhdSize

    val qhdSize: Size
        get() = helper.qhdSize

    val uhdSize: Size
        get() = helper.uhdSize

    internal class VideoCodecHelper {
        /**
         * Find hardware decoders that support the given MIME type, size and frame rate.
         */
        fun findEncoders(mime: String?, width: Int, height: Int, fps: Int): List<String> {
            val infos = MediaCodecList(MediaCodecList.ALL_CODECS)
            val encoders = ArrayList<String>()
            for (info in infos.codecInfos) {
                // Codecs with isEncoder set are skipped, so the returned names are all non-encoder
                // codecs.
                if (info.isEncoder) continue
                // skip software-only codecs on Android 12 or later
                if (Build.VERSION.SDK_INT >= 31 && info.isSoftwareOnly) continue
                val types = info.supportedTypes ?: continue
                var hasMimeType = false
                for (type in types) {
                    // Matching ignores case; a null mime matches no type, so the result is an
                    // empty list.
                    if (type.equals(mime, true)) {
                        hasMimeType = true
                        break
                    }
                }
                if (!hasMimeType) continue
                // A codec is added only if both checks pass; for example, 3840x2160 at 60 fps
                // needs the codec's supported rate for that size to reach 60.
                try {
                    val capabilities: MediaCodecInfo.VideoCapabilities = info.getCapabilitiesForType(mime).videoCapabilities
                    val isSizeSupported: Boolean = capabilities.isSizeSupported(width, height)
                    val isSizeAndRateSupported: Boolean = capabilities.areSizeAndRateSupported(width, height, fps.toDouble())
                    if (isSizeSupported && isSizeAndRateSupported) {
                        encoders.add(info.name)
                    }
                } catch (e: Exception) {
                }
            }
            return encoders
        }

        @TargetApi(Build.VERSION_CODES.N)
        fun supportsHdrType(activity: Activity?, type: Int): Boolean {
            if (activity == null) {
                return false
            }
            // On API 30 and later the display comes from the activity itself, otherwise from the
            // window manager's default display; a null display yields false.
            val display = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // context.getDisplay() for API 30+
                activity.display
            } else {
                // For API levels < 30, use the deprecated method
                activity.windowManager.defaultDisplay
            } ?: return false
            // hdrCapabilities needs API 24 (N), so older devices report no HDR.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) return false
            val hdr = display.hdrCapabilities ?: return false
            var types: IntArray?
            types = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                display.mode.supportedHdrTypes
            } else {
                hdr.supportedHdrTypes
            }
            // A null or empty type list means no HDR support.
            if (types == null || types.isEmpty()) return false
            var i = 0
            while (i < types.size) {
                if (types[i] == type) {
                    return true
                }
                i++
            }
            return false
        }

        @TargetApi(Build.VERSION_CODES.N)
        fun supportsHdr(activity: Activity?): Boolean {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) return false
            // Only HDR10 is checked, so a display that offers only other HDR types returns false.
            return supportsHdrType(activity, Display.HdrCapabilities.HDR_TYPE_HDR10)
        }

        /**
         * These getters return the outer object's constants at call time, so the helper stores no
         * copies of them.
         */
        val avcMimeType: String
            get() = AVC_MIME_TYPE
        val hevcMimeType: String
            get() = HEVC_MIME_TYPE
        val fhdSize: Size
            get() = FHD_SIZE
        val qhdSize: Size
            get() = QHD_SIZE
        val uhdSize: Size
            get() = UHD_SIZE
    }

    val HEVC_MIME_TYPE = MediaFormat.MIMETYPE_VIDEO_HEVC
    val AVC_MIME_TYPE = MediaFormat.MIMETYPE_VIDEO_AVC
    /**
     * Sizes are stored width first, in landscape orientation.
     */
    private val FHD_SIZE = Size(1920, 1080)
    private val QHD_SIZE = Size(2560, 1440)
    private val UHD_SIZE = Size(3840, 2160)
}
