/*
 * A region drawn as a circle of the given radius, centred on its rect, which can be passed in a
 * Parcel together with that radius.
 */
package com.veldato.maiduidui.view.highlight;

import android.graphics.RectF;
import android.os.Parcel;

public class CircleRegion extends RectRegion {

    public float radius;

    public CircleRegion(RectF rect, float radius) {
        super(rect);
        this.radius = radius;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order is rect (from super), radius, then rect again; the Parcel constructor reads in
        // exactly this order, so both sides must change together.
        super.writeToParcel(dest, flags);
        dest.writeFloat(radius);
        dest.writeParcelable(rect, flags);
    }

    public CircleRegion(Parcel in) {
        super(in);
        radius = in.readFloat();
        rect = in.readParcelable(RectF.class.getClassLoader());

    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Used by the Parcelable machinery to rebuild CircleRegion objects, delegating to the Parcel
     * constructor.
     */
    public static final Creator<CircleRegion> CREATOR = new Creator<CircleRegion>() {
        @Override
        public CircleRegion createFromParcel(Parcel in) {
            return new CircleRegion(in);
        }

        @Override
        public CircleRegion[] newArray(int size) {
            return new CircleRegion[size];
        }
    };
}
