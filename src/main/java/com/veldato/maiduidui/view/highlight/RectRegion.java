/*
 * Base region holding a rectangle in the highlight layout's coordinates. It becomes a plain
 * rectangular hole when no subclass shape applies, and it is written to a Parcel as a single
 * RectF.
 */
package com.veldato.maiduidui.view.highlight;

import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;

public class RectRegion implements Parcelable {
    /**
     * Public and mutable; HighLightLayout reads it directly at draw time, so changes show after
     * the next invalidate.
     */
    public RectF rect;

    public RectRegion(RectF rect) {
        this.rect = rect;
    }

    public RectRegion(Parcel in) {
        rect = in.readParcelable(RectF.class.getClassLoader());
    }

    public static final Creator<RectRegion> CREATOR = new Creator<RectRegion>() {
        @Override
        public RectRegion createFromParcel(Parcel in) {
            return new RectRegion(in);
        }

        @Override
        public RectRegion[] newArray(int size) {
            return new RectRegion[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Subclasses call this first and then append their own fields, so this single write
        // defines the start of every subclass's parcel layout.
        dest.writeParcelable(rect, flags);
    }

}
