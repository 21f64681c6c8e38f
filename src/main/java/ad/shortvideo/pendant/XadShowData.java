/*
 * Value object holding a non-null url, a scroll offset, a clear flag and a position, with equals
 * and hashCode based on all four fields. copy builds a new instance, and copy$default takes each
 * field whose mask bit is set from the source object; the fields stay mutable, so changing one
 * after the object is used as a hash key changes its hash.
 */
package ad.shortvideo.pendant;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.util5.SvgaImageCache;

public final class XadShowData {
    @NotNull
    public String url;

    public int scrollY;

    public boolean isClear;

    public int position;

    public XadShowData(@NotNull String url, int scrollY, boolean isClear, int position) {
        this.url = url;
        this.scrollY = scrollY;
        this.isClear = isClear;
        this.position = position;
    }

    public XadShowData() {
        // The no-argument form fills in an empty url, -1 for scrollY and position, and false for
        // isClear.
        this("", -1, false, -1);
    }

    /**
     * Bits 1, 2, 4 and 8 of mask select url, scrollY, isClear and position to come from the source
     * object instead of the arguments, and marker is ignored. Example: mask 5 keeps the source url
     * and isClear and uses the given scrollY and position.
     */
    public static XadShowData copy$default(XadShowData xadShowData, String url, int scrollY, boolean isClear, int position, int mask, Object marker) {
        if ((mask & 1) != 0) {
            url = xadShowData.url;
        }
        if ((mask & 2) != 0) {
            scrollY = xadShowData.scrollY;
        }
        if ((mask & 4) != 0) {
            isClear = xadShowData.isClear;
        }
        if ((mask & 8) != 0) {
            position = xadShowData.position;
        }
        return xadShowData.copy(url, scrollY, isClear, position);
    }


    @NotNull
    public final String getUrl() {
        return this.url;
    }

    public final int getScrollY() {
        return this.scrollY;
    }

    public final boolean isClear() {
        return this.isClear;
    }

    public final int getPosition() {
        return this.position;
    }

    @NotNull
    public final XadShowData copy(@NotNull String url, int scrollY, boolean isClear, int position) {
        return new XadShowData(url, scrollY, isClear, position);
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof XadShowData)) {
            return false;
        }
        XadShowData xadShowData = (XadShowData) obj;
        if (!this.url.equals(xadShowData.url)) {
            return false;
        }
        if (this.scrollY != xadShowData.scrollY) {
            return false;
        }
        if (this.isClear != xadShowData.isClear) {
            return false;
        }
        return this.position == xadShowData.position;
    }

    public final boolean isUrlBlank() {
        // Blankness is decided by the image cache helper, not by checking the string here.
        return SvgaImageCache.isBlank(url);
    }

    public final int getPositionValue() {
        return this.position;
    }

    @Override
    public int hashCode() {
        String value = this.url;
        // Combines url, scrollY, isClear and position with the usual multiply-by-31 scheme,
        // matching the fields that equals compares.
        int result = (((value != null ? value.hashCode() : 0) * 31) + this.scrollY) * 31;
        return ((result + Boolean.hashCode(this.isClear)) * 31) + this.position;
    }

    public final int getScrollYValue() {
        return this.scrollY;
    }

    @NotNull
    public final String getUrlValue() {
        return this.url;
    }

    public final boolean isClearValue() {
        return this.isClear;
    }

    public final void setClear(boolean isClear) {
        this.isClear = isClear;
    }

    public final void setPosition(int position) {
        this.position = position;
    }

    public final void setScrollY(int scrollY) {
        this.scrollY = scrollY;
    }

    public final void setUrl(@NotNull String url) {
        this.url = url;
    }

    @Override
    @NotNull
    public String toString() {
        // toString labels the position field as mPosition.
        return "XadShowData(url=" + this.url + ", scrollY=" + this.scrollY + ", isClear=" + this.isClear + ", mPosition=" + this.position + ")";
    }
}
