/*
 * A region cut out as an oval inscribed in its rect, which can be passed in a Parcel like its
 * base.
 */
package com.veldato.maiduidui.view.highlight;

import android.graphics.RectF;
import android.os.Parcel;

public class OvalRegion extends RectRegion {

    public OvalRegion(RectF rect) {
        super(rect);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The rect is written both by super and here, and the Parcel constructor reads it twice in
        // the same order, so writer and reader must stay in step.
        dest.writeParcelable(rect, flags);
    }

    public OvalRegion(Parcel in) {
        super(in);
        rect = in.readParcelable(RectF.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Used by the Parcelable machinery to rebuild OvalRegion objects, delegating to the Parcel
     * constructor.
     */
    public static final Creator<OvalRegion> CREATOR = new Creator<OvalRegion>() {
        @Override
        public OvalRegion createFromParcel(Parcel in) {
            return new OvalRegion(in);
        }

        @Override
        public OvalRegion[] newArray(int size) {
            return new OvalRegion[size];
        }
    };

}
