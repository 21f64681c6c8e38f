/*
 * Pairs a File with an MD5 string, both given at construction. Nothing here computes the hash or
 * checks it against the file.
 */
package com.veldato.maiduidui.http.params;

import java.io.File;

public class FileParam {
    private String fileMd5;
    private File body;

    public FileParam(String fileMd5, File body) {
        this.fileMd5 = fileMd5;
        this.body = body;
    }

    public File getBody() {
        return body;
    }

    public String getFileMd5() {
        return fileMd5;
    }
}
