// Stand-in for SVGAPlayer's animation callback (no registry serves SVGAPlayer). Each hook does
// nothing unless overridden.
package com.opensource.svgaplayer;

public interface SVGACallback {
    default void onPause() {
    }

    default void onFinished() {
    }

    default void onRepeat() {
    }

    default void onStep(int frame, double percentage) {
    }
}
