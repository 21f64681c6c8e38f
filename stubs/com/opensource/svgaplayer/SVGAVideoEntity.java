// Stand-in for SVGAPlayer's parsed animation (no registry serves SVGAPlayer), with the member names
// that the callers use: size o(), frame rate d(), frame count f(), usable p(), release a(). The
// stand-in parser decodes nothing, so an entity only exists as an empty one: no frames.
package com.opensource.svgaplayer;

import app.geometry.DoubleRect;

public class SVGAVideoEntity {
    private final DoubleRect videoSize;
    private final int fps;
    private final int frames;
    private boolean released;

    public SVGAVideoEntity(double width, double height, int fps, int frames) {
        this.videoSize = new DoubleRect(0, 0, width, height);
        this.fps = fps;
        this.frames = frames;
    }

    /** The animation's size. */
    public DoubleRect o() {
        return videoSize;
    }

    /** Frames per second. */
    public int d() {
        return fps;
    }

    /** Number of frames. */
    public int f() {
        return frames;
    }

    /** Whether the entity can still be drawn (not released). */
    public boolean p() {
        return !released;
    }

    /** Releases the entity. */
    public void a() {
        released = true;
    }
}
