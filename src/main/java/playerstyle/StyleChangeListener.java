package playerstyle;

import java.io.File;

/**
 * A downloaded touch effect for the player: the SVGA file played where the screen is tapped and
 * its cache key. release frees the downloaded resource. Handed to MddVideoView.setControlListener.
 */
public abstract class StyleChangeListener {

    public abstract String getCacheKey();

    public abstract File getResourceFile();

    public abstract void release();
}
