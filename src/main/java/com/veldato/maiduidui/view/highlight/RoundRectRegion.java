/*
 * A region cut out as a rounded rectangle with separate horizontal and vertical corner radii,
 * which can be passed in a Parcel together with both radii.
 */
package com.veldato.maiduidui.view.highlight;

import android.graphics.RectF;
import android.os.Parcel;

public class RoundRectRegion extends RectRegion {

    /**
     * Passed straight to Path.addRoundRect in rect's units; for example, radiusX 20 and radiusY 10
     * give corners wider than they are tall.
     */
    public float radiusX;
    public float radiusY;

    public RoundRectRegion(RectF rect, float radiusX, float radiusY) {
        super(rect);
        this.radiusX = radiusX;
        this.radiusY = radiusY;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order is rect (from super), radiusX, radiusY, then rect again; the Parcel constructor
        // mirrors it, so swapping the two radii on only one side would swap the corner shape.
        super.writeToParcel(dest, flags);
        dest.writeFloat(radiusX);
        dest.writeFloat(radiusY);
        dest.writeParcelable(rect, flags);
    }

    public RoundRectRegion(Parcel in) {
        super(in);
        radiusX = in.readFloat();
        radiusY = in.readFloat();
        rect = in.readParcelable(RectF.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Used by the Parcelable machinery to rebuild RoundRectRegion objects, delegating to the
     * Parcel constructor.
     */
    public static final Creator<RoundRectRegion> CREATOR = new Creator<RoundRectRegion>() {
        @Override
        public RoundRectRegion createFromParcel(Parcel in) {
            return new RoundRectRegion(in);
        }

        @Override
        public RoundRectRegion[] newArray(int size) {
            return new RoundRectRegion[size];
        }
    };
}
