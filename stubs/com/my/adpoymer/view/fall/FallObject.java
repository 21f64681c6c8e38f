// Stand-in for the ad SDK's falling-decoration item (com.my.adpoymer, the embedded ad SDK; its classes are not in the first commit and no registry serves them): holds its drawable and motion settings.
package com.my.adpoymer.view.fall;

import android.graphics.drawable.Drawable;

public class FallObject {
    final Drawable drawable;
    final int speed;
    final int width;
    final int height;
    final int wind;

    private FallObject(Builder builder) {
        drawable = builder.drawable;
        speed = builder.speed;
        width = builder.width;
        height = builder.height;
        wind = builder.wind;
    }

    public static class Builder {
        private final Drawable drawable;
        private int speed;
        private int width;
        private int height;
        private int wind;

        public Builder(Drawable drawable) {
            this.drawable = drawable;
        }

        public Builder setSpeed(int speed, boolean randomSpeed) {
            this.speed = speed;
            return this;
        }

        public Builder setSize(int width, int height, boolean randomSize) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder setWind(int wind, boolean randomWind, boolean windChange) {
            this.wind = wind;
            return this;
        }

        public FallObject build() {
            return new FallObject(this);
        }
    }
}
