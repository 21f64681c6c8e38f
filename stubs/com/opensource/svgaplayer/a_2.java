// Stand-in for SVGAPlayer's file loader under the names its callers use: the static switch b and
// h(), which loads an animation file into an entity for a callback. Like the stand-in parser it
// decodes no animation, so the callback is never called.
package com.opensource.svgaplayer;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class a_2 {
    /** A global switch the app sets at start-up; the stand-in keeps it and reads it nowhere. */
    public static boolean b = true;

    /** Loads the animation at filePath and hands it to onLoaded; nothing is decoded here. */
    public void h(Context context, Function1<? super SVGAVideoEntity, Unit> onLoaded, String filePath,
                  int loops, boolean fromAssets, boolean cache) {
    }
}
