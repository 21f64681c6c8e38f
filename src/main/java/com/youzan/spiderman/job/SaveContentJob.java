/*
 * Background job that saves a string to a file by writing it to a temporary sibling file, deleting
 * any existing target and renaming the temporary file into place; any failure is only logged.
 */
package com.youzan.spiderman.job;

import com.youzan.spiderman.utils.FileUtil;
import com.youzan.spiderman.utils.IOUtils;
import com.youzan.spiderman.utils.Logger;

public class SaveContentJob extends Job {
    private static final String TAG = SaveContentJob.class.getSimpleName();
    private String filePath;
    private String content;

    public SaveContentJob(String filePath, String content) {
        this.filePath = filePath;
        this.content = content;
    }

    @Override
    public void onRun() throws Throwable {
        String file = filePath;
        // For example, "/a/page.html" is first written as "/a/page.html_tmp".
        String tmpPath = String.format("%s_tmp", file);
        FileUtil.createFile(tmpPath);
        IOUtils.writeStringToFile(tmpPath, content);
        // The old file is deleted so that the rename finds no file at the target; between the
        // delete and the rename, no file exists at that path.
        if (FileUtil.checkFileExists(file)) { //replace
            FileUtil.deleteFile(file);
        }
        FileUtil.renameToFile(tmpPath, file);
    }

    @Override
    public void onThrowable(Throwable throwable) {
        Logger.e(TAG, throwable);
    }

    public static SaveContentJob newJob(String filePath, String content) {
        return new SaveContentJob(filePath, content);
    }
}
