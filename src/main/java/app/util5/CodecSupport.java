/*
 * Answers media capability questions: which decoders handle a MIME type at a given size and frame
 * rate, and whether the display reports an HDR type. It also holds fixed MIME and resolution
 * constants. The static methods forward to one shared Support instance, and Support's getters read
 * back the static constants, so both entry points return the same values. Nothing is cached; each
 * query asks MediaCodecList or the display afresh.
 */
package app.util5;

import android.app.Activity;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.os.Build;
import android.util.Size;
import android.view.Display;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CodecSupport {
    /**
     * Initialized before the static block runs, which is harmless because Support reads the
     * constants only when one of its methods is called.
     */
    @NotNull
    public static final Support support = new Support();
    @NotNull
    public static final Size FULL_HD_SIZE;
    @NotNull
    public static final Size QHD_SIZE;
    @NotNull
    public static final Size UHD_SIZE;
    @NotNull
    public static final String HEVC_MIME;
    @NotNull
    public static final String AVC_MIME;

    /**
     * Holds the logic; it has no fields, so one shared instance serves every caller.
     */
    public static final class Support {
        public Support() {
        }

        @NotNull
        public final String getAvcMime() {
            return CodecSupport.getAvcMime();
        }

        @NotNull
        public final String getHevcMime() {
            return CodecSupport.getHevcMime();
        }

        @NotNull
        public final Size getFullHdSize() {
            return CodecSupport.getFullHdSize();
        }

        @NotNull
        public final Size getQhdSize() {
            return CodecSupport.getQhdSize();
        }

        @NotNull
        public final Size getUhdSize() {
            return CodecSupport.getUhdSize();
        }

        // Only the frame rate is taken into account.
        @JvmStatic
        public final boolean isFrameRateSupported(int width, int height, int frameRate) {
            // The threshold is inclusive: 14 gives true and 13 gives false, whatever the size.
            return frameRate >= 14;
        }

        // Whether the activity's display reports the given HDR type.
        @JvmStatic
        public final boolean hasHdrType(@Nullable Activity activity, int hdrType) {
            Display display;
            int[] supportedHdrTypes;
            if (activity == null) {
                return false;
            }
            // API 30 and up asks the activity for its own display; older versions fall back to the
            // window manager's default display. A null display from either source means false.
            if (Build.VERSION.SDK_INT >= 30) {
                display = activity.getDisplay();
                if (display == null) {
                    return false;
                }
            } else {
                display = activity.getWindowManager().getDefaultDisplay();
                if (display == null) {
                    return false;
                }
            }
            // Display HDR capabilities exist only from API 24, so older devices report no HDR type
            // even when a display was found.
            if (Build.VERSION.SDK_INT < 24) {
                return false;
            }
            Display.HdrCapabilities hdrCapabilities = display.getHdrCapabilities();
            if (hdrCapabilities == null) {
                return false;
            }
            // From API 34 the types come from the display's current mode rather than from the
            // capabilities object, but a null capabilities object has already returned false
            // above.
            if (Build.VERSION.SDK_INT >= 34) {
                supportedHdrTypes = display.getMode().getSupportedHdrTypes();
            } else {
                supportedHdrTypes = hdrCapabilities.getSupportedHdrTypes();
            }
            // A null or empty type list gives false; otherwise this is a linear scan for an exact
            // match.
            if (supportedHdrTypes != null && supportedHdrTypes.length != 0) {
                for (int type : supportedHdrTypes) {
                    if (type == hdrType) {
                        return true;
                    }
                }
            }
            return false;
        }

        @JvmStatic
        public final boolean isHdr10Supported(@Nullable Activity activity) {
            // Below API 24 this returns false without calling hasHdrType, which would reach the
            // same result.
            if (Build.VERSION.SDK_INT >= 24) {
                return hasHdrType(activity, 2);
            }
            return false;
        }

        // Names of hardware decoders that handle the MIME type at the given size and frame rate.
        @JvmStatic
        @NotNull
        public final List<String> findCodecNames(@Nullable String mimeType, int width, int height, int frameRate) {
            boolean matched;
            MediaCodecList mediaCodecList = new MediaCodecList(1);
            ArrayList<String> arrayList = new ArrayList<>();
            MediaCodecInfo[] codecInfos = mediaCodecList.getCodecInfos();
            for (MediaCodecInfo mediaCodecInfo : codecInfos) {
                // Encoders are skipped on every version. The software-only filter applies only
                // from API 31, so on older devices software decoders can also be returned.
                if (!mediaCodecInfo.isEncoder() && (Build.VERSION.SDK_INT < 31 || !mediaCodecInfo.isSoftwareOnly())) {
                    String[] supportedTypes = mediaCodecInfo.getSupportedTypes();
                    if (supportedTypes != null) {
                        int length = supportedTypes.length;
                        // The match ignores case, so "VIDEO/AVC" finds a codec listing
                        // "video/avc". A null mimeType matches nothing, and the result is then an
                        // empty list.
                        int index = 0;
                        while (true) {
                            if (index < length) {
                                // The scan stops at the first supported type for which kotlin.text.StringsKt.equals
                                // returns true. If none does, the codec is skipped.
                                if (kotlin.text.StringsKt.equals(supportedTypes[index], mimeType, true)) {
                                    matched = true;
                                    break;
                                }
                                index++;
                            } else {
                                matched = false;
                                break;
                            }
                        }
                        if (matched) {
                            try {
                                // getVideoCapabilities can be null for a non-video type, and
                                // getCapabilitiesForType can throw. Either way the exception is
                                // caught and only this codec is skipped.
                                MediaCodecInfo.VideoCapabilities videoCapabilities = mediaCodecInfo.getCapabilitiesForType(mimeType).getVideoCapabilities();
                                boolean isSizeSupported = videoCapabilities.isSizeSupported(width, height);
                                boolean areSizeAndRateSupported = videoCapabilities.areSizeAndRateSupported(width, height, frameRate);
                                // Both checks must pass. For example, findCodecNames(HEVC_MIME,
                                // 3840, 2160, 60) keeps a decoder only if it accepts 3840x2160 and
                                // also that size at 60 fps.
                                if (isSizeSupported && areSizeAndRateSupported) {
                                    arrayList.add(mediaCodecInfo.getName());
                                }
                            } catch (Exception ignored) {
                                continue;
                            }
                        } else {
                            continue;
                        }
                    }
                }
            }
            // Names appear in MediaCodecList order; an empty list means no decoder qualified.
            return arrayList;
        }
    }

    static {
        // Sizes are stored landscape with width first, so UHD_SIZE.getWidth() is 3840.
        FULL_HD_SIZE = new Size(1920, 1080);
        QHD_SIZE = new Size(2560, 1440);
        UHD_SIZE = new Size(3840, 2160);
        HEVC_MIME = "video/hevc";
        AVC_MIME = "video/avc";
    }

    public static final String getAvcMime() {
        return AVC_MIME;
    }

    public static final String getHevcMime() {
        return HEVC_MIME;
    }

    public static final Size getFullHdSize() {
        return FULL_HD_SIZE;
    }

    public static final Size getQhdSize() {
        return QHD_SIZE;
    }

    public static final Size getUhdSize() {
        return UHD_SIZE;
    }

    /**
     * The static methods below delegate to support, so Java callers need no instance.
     */
    @JvmStatic
    @NotNull
    public static final List<String> findCodecNames(@Nullable String mimeType, int width, int height, int frameRate) {
        return support.findCodecNames(mimeType, width, height, frameRate);
    }

    @JvmStatic
    public static final boolean isFrameRateSupported(int width, int height, int frameRate) {
        return support.isFrameRateSupported(width, height, frameRate);
    }

    @JvmStatic
    public static final boolean hasHdrType(@Nullable Activity activity, int hdrType) {
        return support.hasHdrType(activity, hdrType);
    }

    @JvmStatic
    public static final boolean isHdr10Supported(@Nullable Activity activity) {
        return support.isHdr10Supported(activity);
    }
}
