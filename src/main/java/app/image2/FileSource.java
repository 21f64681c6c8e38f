/*
 * Adapts a File to ImageSource by passing it to Glide's load(File); the getter returns the same
 * field.
 */
package app.image2;

import java.io.File;

import com.bumptech.glide.RequestBuilder;

public class FileSource implements ImageSource {

    public final File file;

    public FileSource(File file) {
        this.file = file;
    }

    public File getFile() {
        return file;
    }

    @Override
    public <T> RequestBuilder<T> apply(RequestBuilder<T> rb) {
        return rb.load(file);
    }
}
