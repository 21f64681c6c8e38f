/*
 * Static helpers read, write, copy, rename and delete files on local storage and in the app's
 * bundled assets, and locate private and external storage directories. The writers (copyAssetFile,
 * writeBytesToFile, copyFile) share one pattern: prepareWritableFile clears a sibling path named
 * after the target plus ".temp", the bytes go there, and renameFile then moves it over the target.
 * The target path is only touched after the write step returns. Most failures are caught, logged
 * under logTag and turned into false, null, 0 or an empty string rather than thrown.
 */
package app.log;

import app.util5.StringUtils2;

import android.content.Context;
import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * 文件读写工具类
 */
public class FileUtils2 {
    /**
     * Tag passed to LogHelper with every message logged by these helpers.
     */
    public static final String logTag = "File";

    /**
     * 函数功能: 递归删除文件
     * 参数：
     * file    第一个参数指定根目录
     * keepRootDir是否保留该目录(保留时其下子文件，子目录全部删除，该目录
     * 	成为了一个空目录；目录本身为空时总会被删除)
     * 返回值：void
     */
    public static void deleteRecursively(File file, boolean keepRootDir) {
        if (file == null) {
            return;
        }

        // A plain file is deleted outright, so keepRootDir has no effect when the argument is a
        // file.
        if (file.isFile()) {
            file.delete();

        } else if (file.isDirectory()) {
            File files[] = file.listFiles();
            // listFiles returns null when the directory can't be listed, and that case is handled
            // like an empty directory: a delete is attempted.
            if (files == null || files.length == 0) {
                file.delete();

            } else {
                for (int i = 0; i < files.length; i++) {
                    // Children are always recursed with false, so only the top-level directory can
                    // survive. For example, root/a/b.txt with keepRootDir true removes b.txt and a
                    // but leaves root.
                    deleteRecursively(files[i], false);
                }
                if (!keepRootDir) {
                    file.delete();
                }
            }
        }
    }

    /**
     * 判断是否存在该资源文件
     */
    public static boolean existsInAssets(Context context, String filePath) {
        if (context == null || StringUtils2.isEmpty(filePath)) {
            return false;
        }

        InputStream iStream = null;
        try {
            // Opening the asset is the probe. A missing path throws, and the exception is logged
            // and ends in false, so reaching the next line means the asset exists.
            iStream = context.getAssets().open(filePath);
            if (iStream != null) {
                return true;
            }

        } catch (Exception e) {
            LogHelper.warn(logTag, "existFileInAssets. " + e.toString());

        } finally {
            // Runs whether or not open succeeded, so the probe never leaves an asset stream open.
            IoUtils.closeQuietly(iStream);
        }

        return false;
    }

    public static boolean copyAssetFile(Context context, String uriAssetFile, String targetFile) {
        if (context == null || StringUtils2.isEmpty(uriAssetFile) || StringUtils2.isEmpty(targetFile)) {
            return false;
        }

        FileOutputStream oStream = null;
        InputStream iStream = null;
        try {
            // The asset is written to a sibling ".temp" file and the target path is only replaced
            // by the rename at the end. For example, target /x/a.db is first written as
            // /x/a.db.temp.
            String tempFileName = targetFile + ".temp";
            File tempFile = new File(tempFileName);
            if (!prepareWritableFile(tempFile)) {
                return false;
            }

            oStream = new FileOutputStream(tempFile);
            iStream = context.getAssets().open(uriAssetFile);
            // copyStream returns false for a stream whose available() is 0, so an empty asset
            // counts as a failed copy and the target is left untouched.
            if (!copyStream(iStream, oStream)) {
                return false;
            }

            File destFile = new File(targetFile);
            return renameFile(tempFile, destFile);

        } catch (Exception e) {
            LogHelper.error(logTag, "extractFileFromAssets. " + e.toString());
            return false;

        } finally {
            IoUtils.closeQuietly(iStream);
            IoUtils.closeQuietly(oStream);
        }
    }

    /**
     * 用于写文件之前的准备操作
     */
    public static boolean prepareWritableFile(File file) {
        if (file == null) {
            return false;
        }

        // result reports only whether missing parent directories were created. The delete and
        // permission calls below don't change the return value.
        boolean result = true;
        if (!file.getParentFile().exists()) {
            result = file.getParentFile().mkdirs();
        }

        // A leftover file at this path is removed so the writer starts from an empty file instead
        // of a stale temp from an earlier run.
        if (file.exists()) {
            file.delete();
        }

        file.setReadable(true);
        file.setExecutable(true);
        file.setWritable(true);

        return result;
    }

    /**
     * 用于重命名文件
     */
    public static boolean renameFile(File uriOldFile, File uriNewFile) {
        if (uriOldFile == null || uriNewFile == null) {
            return false;
        }
        if (!uriOldFile.exists()) {
            return false;
        }
        // An existing destination is deleted first, since File.renameTo can fail when the target
        // already exists.
        if (uriNewFile.exists()) {
            uriNewFile.delete();
        }

        return uriOldFile.renameTo(uriNewFile);
    }

    public static boolean copyStream(InputStream iStream, OutputStream oStream) throws IOException {
        if (iStream == null || oStream == null) {
            return false;
        }
        // A stream reporting available() of 0 or less returns false before any read, so callers
        // see an empty source as a failure.
        if (iStream.available() <= 0) {
            return false;
        }

        // Copies in 1024-byte chunks until read returns -1. For example, a 2500-byte source read
        // in full chunks is written as 1024, 1024 and 452 bytes.
        byte[] buffer = new byte[1024];
        while (true) {
            int byteCount = iStream.read(buffer);
            if (byteCount == -1) {
                break;
            }

            oStream.write(buffer, 0, byteCount);
        }

        // Neither stream is flushed or closed here; the caller owns and closes both.
        return true;
    }

    /**
     * 用于重命名文件
     */
    public static boolean renameFilePath(String oldPathStr, String newPathStr) {
        if (StringUtils2.isEmpty(oldPathStr) || StringUtils2.isEmpty(newPathStr)) {
            return false;
        }

        File oldFile = new File(oldPathStr);
        File newFile = new File(newPathStr);

        return renameFile(oldFile, newFile);
    }

    public static boolean writeBytesToFile(byte[] data, String filePath) {
        if (data == null || StringUtils2.isEmpty(filePath)) {
            return false;
        }

        BufferedOutputStream oStream = null;
        try {
            // Same temp-then-rename pattern as copyAssetFile: the data goes to filePath + ".temp",
            // and renameFile then replaces any existing file at filePath.
            String tempFilePath = filePath + ".temp";
            File tempFile = new File(tempFilePath);
            if (!prepareWritableFile(tempFile)) {
                return false;
            }

            oStream = new BufferedOutputStream(new FileOutputStream(tempFile));
            oStream.write(data);

            File destFile = new File(filePath);
            return renameFile(tempFile, destFile);

        } catch (Exception e) {
            // Any failure, including a failed rename exception, logs the throwable with an empty
            // message and returns false.
            LogHelper.errorThrowable(logTag, "", e);
            return false;

        } finally {
            IoUtils.closeQuietly(oStream);
        }
    }

    public static long getAssetFileSize(Context context, String fileName) {
        if (context == null || StringUtils2.isEmpty(fileName)) {
            return 0;
        }

        long fileSize = 0;
        InputStream iStream = null;
        try {
            iStream = context.getAssets().open(fileName);
            // The size comes from available() on a freshly opened stream. An open failure leaves
            // fileSize at its initial 0, so 0 means either an empty asset or one that couldn't be
            // opened.
            fileSize = iStream.available();

        } catch (Exception e) {
            LogHelper.error(logTag, "calculateAssetsFileSize. " + e.toString());

        } finally {
            IoUtils.closeQuietly(iStream);
        }

        return fileSize;
    }

    public static String readTextFile(String uriFile) {
        if (StringUtils2.isEmpty(uriFile)) {
            return null;
        }

        FileInputStream fileStream = null;
        BufferedInputStream iStream = null;
        InputStreamReader iReader = null;
        try {
            StringBuffer textData = new StringBuffer();

            fileStream = new FileInputStream(new File(uriFile));
            iStream = new BufferedInputStream(fileStream);
            // mark(3) lets reset() rewind over the three bytes read below for the byte-order-mark
            // check.
            iStream.mark(3);

            // 判断头文件，比如BOM类
            String codeType = "UTF-8";
            byte[] unicode = new byte[3];
            // A file shorter than three bytes leaves the remaining array slots at 0. It then
            // matches no mark, falls to the last branch and is rewound.
            iStream.read(unicode);
            // A leading FF FE selects "UTF-16", and FE FF selects "Unicode". Both probes rewind
            // so the decoder reads the byte order mark itself.
            if (unicode[0] == (byte) 0xFF && unicode[1] == (byte) 0xFE) {
                codeType = "UTF-16";
                iStream.reset();
            } else if (unicode[0] == (byte) 0xFE && unicode[1] == (byte) 0xFF) {
                codeType = "Unicode";
                iStream.reset();
            } else if (unicode[0] == (byte) 0xEF && unicode[1] == (byte) 0xBB && unicode[2] == (byte) 0xBF) {
                // UTF-8 文件头已跳过，无需回退
            } else {
                // No recognized mark, so all three probed bytes are rewound and decoded as UTF-8
                // text.
                iStream.reset();
            }

            iReader = new InputStreamReader(iStream, codeType); //添加编码类型
            while (true) {
                // Reads one char at a time until end of stream. Each decoded UTF-16 code unit
                // becomes one appended char.
                int data = iReader.read();
                if (data == -1) {
                    break;

                } else {
                    textData.append((char) data);
                }
            }

            return textData.toString();

        } catch (Exception e) {
            LogHelper.errorThrowable(logTag, "", e);
            // A missing file, an unsupported charset or any decoding error yields null, the same
            // value returned for an empty path.
            return null;

        } finally {
            IoUtils.closeQuietly(iReader);
            IoUtils.closeQuietly(iStream);
            IoUtils.closeQuietly(fileStream);
        }
    }

    public static String readXmlValueFromAssets(Context context, String uriFilePath, String uriDataTagName) {
        if (context == null || TextUtils.isEmpty(uriFilePath) || TextUtils.isEmpty(uriDataTagName)) {
            // An empty string, never null, signals bad arguments, a missing tag and every caught
            // failure.
            return "";
        }

        InputStream iStream = null;
        try {
            iStream = context.getAssets().open(uriFilePath);
            if (iStream == null) {
                return "";
            }

            XmlPullParserFactory pullParser = XmlPullParserFactory.newInstance();
            // With namespace awareness on, getName returns the local name, so a prefixed tag such
            // as x:key matches uriDataTagName "key".
            pullParser.setNamespaceAware(true);

            XmlPullParser parser = pullParser.newPullParser();
            parser.setInput(iStream, "UTF-8");

            int xmlEvent = parser.getEventType();
            // Only the first start tag with a matching name is used. For example, with
            // <a><k>1</k><k>2</k></a> and tag "k", the result is "1".
            while (xmlEvent != XmlPullParser.END_DOCUMENT) {
                if (xmlEvent == XmlPullParser.START_TAG) {
                    String tagName = parser.getName();
                    if (uriDataTagName.equals(tagName)) {
                        // nextText returns the element's text and throws if the element holds
                        // child tags. That exception is caught below and yields an empty string.
                        String value = parser.nextText();
                        return value;
                    }
                }
                xmlEvent = parser.next();
            }

            return "";

        } catch (Exception e) {
            LogHelper.error(logTag, "getValueFromAssetsFile. " + e.toString());

        } finally {
            IoUtils.closeQuietly(iStream);
        }

        return "";
    }

    public static boolean backupFile(File uriSrcFile, File uriDestFile) {
        // The source is copied first. Only if that succeeds is the source renamed to its own
        // absolute path plus ".test", so after a successful call the original path no longer
        // exists.
        if (!copyFile(uriSrcFile, uriDestFile)) {
            return false;
        }

        String srcFileName = uriSrcFile.getAbsolutePath() + ".test";
        File backupSrcFile = new File(srcFileName);
        return renameFile(uriSrcFile, backupSrcFile);
    }

    public static boolean isSdcardPath(String uriFilePath) {
        if (StringUtils2.isEmpty(uriFilePath)) {
            return false;
        }

        // Plain string prefix checks on the raw path. The path is neither resolved nor checked on
        // disk, and any other mount point returns false.
        if (uriFilePath.startsWith(File.separator + "sdcard")) {
            return true;
        }

        if (uriFilePath.startsWith(File.separator + "mnt" + File.separator + "sdcard")) {
            return true;
        }

        if (uriFilePath.startsWith(
                File.separator + "storage" + File.separator + "emulated" + File.separator + "0")) {
            return true;
        }

        return false;
    }

    public static boolean copyFilePath(String oldPathStr, String newPathStr) {
        if (StringUtils2.isEmpty(oldPathStr) || StringUtils2.isEmpty(newPathStr)) {
            return false;
        }

        File oldFile = new File(oldPathStr);
        File newFile = new File(newPathStr);

        return copyFile(oldFile, newFile);
    }

    public static File getPrivateDirFile(Context context, String uriDir) {
        // context must not be null; there is no check for it here.
        File filesDir = context.getFilesDir();
        if (filesDir == null) {
            return null;
        }

        // The directory is only named, not created. For example, uriDir "logs" gives
        // <filesDir>/logs whether or not it exists.
        File privateDirFile = new File(filesDir.getAbsolutePath() + File.separator + uriDir);
        LogHelper.debug(logTag, "getDirPath: " + privateDirFile.getAbsolutePath());

        return privateDirFile;
    }

    public static boolean copyFile(File oldFile, File newFile) {
        if (oldFile == null || newFile == null) {
            return false;
        }

        FileOutputStream oStream = null;
        FileInputStream iStream = null;
        try {
            // The temp name is derived from the absolute path, so a relative newFile still gets
            // its temp file beside the resolved target.
            String tempFileName = newFile.getAbsolutePath() + ".temp";
            File tempFile = new File(tempFileName);
            if (!prepareWritableFile(tempFile)) {
                return false;
            }

            iStream = new FileInputStream(oldFile);
            oStream = new FileOutputStream(tempFile);
            copyStream(iStream, oStream);

            return renameFile(tempFile, newFile);

        } catch (Exception e) {
            LogHelper.errorThrowable(logTag, "", e);
            return false;

        } finally {
            IoUtils.closeQuietly(iStream);
            IoUtils.closeQuietly(oStream);
        }
    }

    public static boolean isFileNonEmpty(String uriFilePath) {
        if (StringUtils2.isEmpty(uriFilePath)) {
            return false;
        }

        FileInputStream iStream = null;
        try {
            File pathFile = new File(uriFilePath);
            // The file must also be writable, so a read-only file with content returns false.
            if (!pathFile.exists() || !pathFile.canRead() || !pathFile.canWrite()) {
                return false;
            }

            // Only the first 10 bytes are read. read returns -1 for an empty file, and the max
            // clamps that to length 0, which gives an empty string and false.
            byte[] contentByte = new byte[10];
            iStream = new FileInputStream(pathFile);
            int readCount = iStream.read(contentByte);
            String content = new String(contentByte, 0, Math.max(readCount, 0));

            return !content.isEmpty();

        } catch (Exception e) {
            LogHelper.errorThrowable(logTag, "", e);

        } finally {
            IoUtils.closeQuietly(iStream);
        }

        return false;
    }

    public static File getExternalDirFile(Context context, String uriDir) {
        if (context == null) {
            return null;
        }

        // getExternalFilesDir returns null when shared storage isn't available, and the code then
        // builds the path by hand.
        File extStorageDir = context.getExternalFilesDir(uriDir);
        if (extStorageDir != null) {
            return extStorageDir;
        }

        // 使用其他提供空间
        String extStorageDirPath = getBaseStoragePath() + File.separator + "Android" + File.separator + "data"
                + File.separator + context.getPackageName() + File.separator + "files" + File.separator + uriDir;
        // Fallback path: getBaseStoragePath(), then Android/data/<package name>/files/<uriDir>.
        // The File is returned whether or not mkdirs succeeds.
        extStorageDir = new File(extStorageDirPath);
        extStorageDir.mkdirs();

        return extStorageDir;
    }

    /**
     * 获取基本存取地址
     */
    public static String getBaseStoragePath() {
        // A constant path under /sdcard that ends in a separator. It isn't created or checked for
        // existence here.
        String storageDir = File.separator + "sdcard" + File.separator + "ksyun" + File.separator;
        return storageDir;
    }
}
