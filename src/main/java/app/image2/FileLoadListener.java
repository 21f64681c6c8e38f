/*
 * Names LoadListener fixed to File results and adds no methods of its own.
 */
package app.image2;

import java.io.File;

public interface FileLoadListener extends LoadListener<File> {
}
