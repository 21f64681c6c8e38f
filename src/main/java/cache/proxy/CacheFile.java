/*
 * Plain holder for one cached file: its path, name, byte length, a finished flag and the File
 * handle, each read and written through a matching getter and setter. Nothing here keeps those
 * fields consistent with one another or with the file on disk.
 */
package cache.proxy;

import java.io.File;

public class CacheFile {

    public String path;

    public String fileName;

    public long length;

    public boolean finished;

    public File file;

    public String getPath() {
        return path;
    }

    public long getLength() {
        return length;
    }

    public File getFile() {
        return file;
    }

    public String getFileName() {
        return fileName;
    }

    public boolean isFinished() {
        return finished;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setLength(long length) {
        this.length = length;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }
}
