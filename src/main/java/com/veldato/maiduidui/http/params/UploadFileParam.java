/*
 * Wraps a single File given at construction; with no setter, the reference stays fixed for the
 * object's life, though it may be null.
 */
package com.veldato.maiduidui.http.params;

import java.io.File;

public class UploadFileParam {
    private File body;

    public UploadFileParam(File body) {
        this.body = body;
    }

    public File getBody() {
        return body;
    }
}
