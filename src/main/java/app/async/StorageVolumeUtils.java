/*
 * Thin static wrapper that returns a StorageVolume's directory through getDirectory.
 */
package app.async;

import android.os.storage.StorageVolume;

import java.io.File;

public final class StorageVolumeUtils {

    public static File getVolumeDirectory(final StorageVolume volume) {
        return volume.getDirectory();
    }
}
