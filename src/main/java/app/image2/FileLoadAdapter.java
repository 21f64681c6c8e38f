/*
 * Default LoadListener for File results; failure and success both return false unless a subclass
 * overrides them.
 */
package app.image2;

import androidx.annotation.Nullable;

import java.io.File;

public abstract class FileLoadAdapter implements LoadListener<File> {
    @Override
    public boolean onLoadFailed(@Nullable Exception e) {
        return false;
    }

    @Override
    public boolean onLoadSuccess(File file) {
        return false;
    }
}
