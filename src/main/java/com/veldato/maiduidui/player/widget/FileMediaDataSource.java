/*
 * Lets the player read a local file at any byte position through a read-only RandomAccessFile. The
 * size is read once when the file is opened, and close sets it to 0 and drops the file handle.
 */
package com.veldato.maiduidui.player.widget;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

import tv.danmaku.ijk.media.player.misc.IMediaDataSource;

public class FileMediaDataSource implements IMediaDataSource {
    private RandomAccessFile mFile;
    private long mFileSize;

    public FileMediaDataSource(File file) throws IOException {
        mFile = new RandomAccessFile(file, "r");
        mFileSize = mFile.length();
    }

    @Override
    public void close() throws IOException {
        mFileSize = 0;
        if (mFile != null) {
            mFile.close();
            mFile = null;
        }
    }

    @Override
    public int readAt(long position, byte[] buffer, int offset, int size) throws IOException {
        // The seek is skipped when the file pointer is already at the position, so sequential
        // reads do not seek.
        if (mFile.getFilePointer() != position)
            mFile.seek(position);

        // A zero-length request returns 0 without reading, after any seek has been done.
        if (size == 0)
            return 0;

        // RandomAccessFile.read returns the number of bytes read, or -1 at end of file.
        return mFile.read(buffer, 0, size);
    }

    @Override
    public long getSize() throws IOException {
        return mFileSize;
    }
}
