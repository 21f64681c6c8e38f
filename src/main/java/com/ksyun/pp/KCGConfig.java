/*
 * Holds the settings for a local service and turns them into one ampersand-joined key=value string
 * through toString. Setters and helper methods change public fields, and toString reads them all
 * at once. toString requires a non-empty customId. Several fields also shape other keys: useCache
 * sets both use_cache and enable_upload_test, and forceDebug decides whether address appears.
 */
package com.ksyun.pp;

import android.text.TextUtils;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class KCGConfig {

    /**
     * Default port; emitted first as "port=26991" unless setPort changes it.
     */
    public long port = 26991;

    /**
     * The annotation has no members, so it only labels which ints are log types; it does not
     * restrict the values a caller may pass.
     */
    @Retention(RetentionPolicy.SOURCE) //注解信息 只保留在代码中不会编译
    public @interface LogType {
    }

    public static final int MASK_NONE = 0b00000000;
    public static final int MASK_ALL = 0b11111111;
    public static final int MASK_NO_LOW_BIT = 0b11111110;
    public static final int MASK_TOP_SIX_BITS = 0b11111100;
    public static final int MASK_TOP_FIVE_BITS = 0b11111000;
    public static final int MASK_TOP_TWO_BITS = 0b11000000;
    public static final int ZERO_ALT = 0x00;
    public static final int MAX_BYTE_ALT = 0xff;
    public static final int LOW_TWO_BITS = 0x03;
    public static final int MASK_BITS_1100 = 0x0c;


    /**
     * Default log type 3; enableDebug raises it to 0xff.
     */
    @LogType
    public int logType = 3;

    @Retention(RetentionPolicy.SOURCE) //注解信息 只保留在代码中不会编译
    public @interface LoadMode {

    }

    /**
     * Default mode 1; setLoadModeAsync switches it to 2, and no other setter touches it.
     */
    @LoadMode
    public int loadMode = 1;

    public int logLevel = 0xff;
    /**
     * 10000 * 1024 = 10,240,000, emitted as log_size_capacity.
     */
    public int logSizeCapacity = 10000 * 1024;
    /**
     * Null until addLocalHost runs; StringBuilder.append writes a null String as the text "null",
     * so toString then emits "local_host=null".
     */
    public String localHost;
    public String logFile = "";
    public String customId;
    public String appVer;
    public boolean useCache = false;
    public String cacheDiskDir = "";
    public long diskSize = 0;
    public String cdId = "";
    public boolean forceDebug = false;
    public boolean cleanUrlParam = true;

    public void setCleanUrlParam(boolean cleanUrlParam) {
        this.cleanUrlParam = cleanUrlParam;
    }

    public void addLocalHost(String name, String ip) {

        if (!TextUtils.isEmpty(this.localHost)) {

            this.localHost = this.localHost + "," + name + ":" + ip;

        } else {

            this.localHost = name + ":" + ip;
        }

    }

    /**
     * Stores the three values as given, with no check on the directory or size; useCache also
     * drives enable_upload_test in toString.
     */
    public void setDiskCache(boolean useCache, String diskDir, long size) {

        this.useCache = useCache;
        this.cacheDiskDir = diskDir;
        this.diskSize = size;

    }

    public void enableDebug() {

        this.forceDebug = true;
        this.logType = 0xff;
        this.logLevel = 0xff;

    }

    public void setLogFile(String logFile) {
        // A null or empty path is ignored and the previous logFile is kept.
        if (TextUtils.isEmpty(logFile)) {
            return;
        }
        File file = new File(logFile);
        String parent = file.getParent();
        // getParent is null for a bare file name, so no directory is created in that case; parents
        // are created only when the file does not exist yet.
        if (!file.exists() && !TextUtils.isEmpty(parent)) {
            File fileParent = new File(parent);
            if (!fileParent.exists()) {
                // The mkdirs result is not checked, so the path is stored even if the directories
                // could not be created.
                fileParent.mkdirs();
            }
        }
        this.logFile = logFile;
    }

    @Override
    public String toString() {
        // Checked before any building, so a missing id fails the whole serialization rather than
        // emitting an empty custom_id.
        if (TextUtils.isEmpty(customId)) {
            throw new RuntimeException("customId can't be empty");
        }

        StringBuilder params = new StringBuilder();
        params.append("port=").append(this.port);
        params.append("&log_type=").append(logType);
        params.append("&log_level=").append(logLevel);
        params.append("&log_size_capacity=").append(logSizeCapacity);
        params.append("&local_host=").append(localHost);
        params.append("&log_file=").append(logFile);
        params.append("&custom_id=").append(customId);
        params.append("&app_ver=").append(appVer);
        // Booleans are written as 1 or 0.
        params.append("&use_cache=").append(useCache ? 1 : 0);
        params.append("&cache_disk_dir=").append(cacheDiskDir);
        params.append("&disk_size=").append(diskSize);
        // The memory-cache keys are always written with an empty directory and size 0, whatever
        // the fields hold.
        params.append("&cache_memory_dir=").append("");
        params.append("&mem_size=").append(0);
        params.append("&enable_upload_test=").append(useCache ? 1 : 0);
        params.append("&clean_url_param=").append(cleanUrlParam ? 1 : 0);

        if (!forceDebug) {

            params.append("&address=").append("127.0.0.1");

        }

        params.append("&force_debug=").append(forceDebug ? 1 : 0);
        params.append("&cd_id=").append(cdId);
        params.append("&load_mode=").append(loadMode);

        return params.toString();
    }

    public void setLoadModeAsync() {
        this.loadMode = 2;
    }

    public String getCustomId() {
        return customId;
    }

    public String getLogFile() {
        return logFile;
    }

    public boolean isCleanUrlParam() {
        return cleanUrlParam;
    }

    public void setAppVer(String appVer) {
        this.appVer = appVer;
    }

    public void setCdId(String cdId) {
        this.cdId = cdId;
    }

    public void setCustomId(String customId) {
        this.customId = customId;
    }

    public void setLogLevel(int logLevel) {
        this.logLevel = logLevel;
    }

    public void setLogSizeCapacity(int logSizeCapacity) {
        this.logSizeCapacity = logSizeCapacity;
    }

    public void setLogType(@LogType int logType) {
        this.logType = logType;
    }

    public void setPort(long port) {
        this.port = port;
    }
}
