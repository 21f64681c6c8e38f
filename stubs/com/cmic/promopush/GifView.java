// Stand-in for the GIF view of the China Mobile promo-push SDK (no registry serves it): the
// promo dialog hands it the ad's GIF file; it plays it through the served android-gif-drawable.
package com.cmic.promopush;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class GifView extends GifImageView {

    public GifView(Context context) {
        super(context);
    }

    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Decodes the GIF from the stream and starts it; a stream that is no GIF leaves the view empty. */
    public void setMovieResource(InputStream stream) {
        try {
            setImageDrawable(new GifDrawable(new BufferedInputStream(stream)));
        } catch (IOException e) {
            Log.w("GifView", "not a playable GIF", e);
        }
    }
}
