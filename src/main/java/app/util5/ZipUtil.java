package app.util5;

import android.text.TextUtils;

import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.model.ZipParameters;
import net.lingala.zip4j.model.enums.CompressionLevel;
import net.lingala.zip4j.model.enums.CompressionMethod;
import net.lingala.zip4j.model.enums.EncryptionMethod;

import java.io.File;
import java.util.List;

/**
 * Zip archives, with or without a password: the skin packages are unpacked with it, and the
 * network logs are packed into one encrypted archive before upload.
 */
public class ZipUtil {

    private static final String TAG = "ZipUtil";

    /**
     * Unpacks zipPath into destDir. An empty password opens an archive without one.
     *
     * @return true when every entry was written
     */
    public static boolean unzip(String zipPath, String destDir, String password) {
        try {
            ZipFile zipFile = new ZipFile(zipPath);
            if (zipFile.isEncrypted()) {
                if (TextUtils.isEmpty(password)) {
                    return false;
                }
                zipFile.setPassword(password.toCharArray());
            }
            if (!zipFile.isValidZipFile()) {
                return false;
            }
            File dir = new File(destDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            zipFile.extractAll(destDir);
            return true;
        } catch (Exception e) {
            Logger2.log(TAG, "unzip failed: " + e);
            return false;
        }
    }

    /**
     * Packs the files and folders of sourcePaths into a new archive at zipPath, each under its own
     * name. With a password the entries are encrypted (standard zip encryption).
     *
     * @return true when the archive was written; paths that do not exist are skipped
     */
    public static boolean zip(String zipPath, List<String> sourcePaths, String password) {
        File target = new File(zipPath);
        if (target.exists()) {
            target.delete();
        }
        File parent = target.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        ZipParameters parameters = new ZipParameters();
        parameters.setCompressionMethod(CompressionMethod.DEFLATE);
        parameters.setCompressionLevel(CompressionLevel.NORMAL);
        ZipFile zipFile;
        if (TextUtils.isEmpty(password)) {
            zipFile = new ZipFile(target);
        } else {
            parameters.setEncryptFiles(true);
            parameters.setEncryptionMethod(EncryptionMethod.ZIP_STANDARD);
            zipFile = new ZipFile(target, password.toCharArray());
        }
        try {
            for (String path : sourcePaths) {
                File source = new File(path);
                if (!source.exists()) {
                    continue;
                }
                if (source.isDirectory()) {
                    zipFile.addFolder(source, parameters);
                } else {
                    zipFile.addFile(source, parameters);
                }
            }
            return target.exists();
        } catch (Exception e) {
            Logger2.log(TAG, "zip failed: " + e);
            return false;
        }
    }
}
