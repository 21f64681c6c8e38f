/*
 * Maps a key to a file name inside a cache folder: the lowercase hex MD5 of the key's UTF-8 bytes,
 * plus the key's extension when it has one. Anything that is not an existing directory, null
 * included, is returned unchanged as the file itself.
 */
package storage;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import util.ProxyConfig;

/**
 * Names the cache file of a key when the cache is given a folder instead of a file.
 */
public class FileNameGenerator {

    public File generate(File dirOrFile, String key) {
        if (dirOrFile == null || !dirOrFile.isDirectory()) {
            return dirOrFile;
        }
        String extension = ProxyConfig.getFileExtension(key);
        return new File(dirOrFile, md5(key) + (extension.isEmpty() ? "" : "." + extension));
    }

    public static String md5(String key) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8));
            StringBuilder name = new StringBuilder();
            for (byte b : digest) {
                // Each digest byte becomes two hex digits, so a name is always 32 characters
                // before the extension.
                name.append(String.format("%02x", b));
            }
            return name.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
