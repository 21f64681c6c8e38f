/*
 * Holds the app-wide names, timeout and relative paths for storage directories and files. Most
 * values are final, but TEMP_PIC_DIR and DATA_DIR are plain statics and can be reassigned at run
 * time.
 */
package app.util6;

public class AppConstants {
    public static final String APP_NAME = "app_mdd"; //应用名

    public final static String DB_NAME = "app_mdd_db"; //数据库名

    /**
     * Five seconds, written as 5 * 1000 milliseconds.
     */
    public static final int TIMEOUT_MS = 5 * 1000; // 默认超时时间

    public static final String CRASH_DIR = "/app_mdd_crash/"; //抓取的错误日志放在crash目录下
    public static final String CROP_DIR = "/app_mdd_crop/"; //剪切后的图片存放位置
    public static final String HEIF_TO_JPEG_DIR = "/app_mdd_heif_to_jpeg/"; //heif格式图片转为jpeg
    public static final String DEVICE_DIR = "/app_mdd_device/"; //设备信息存放目录
    public static final String PROGRESS_KEY = "progress";
    public static final String SP_NAME = "app_mdd_sp";
    public static final String TEMP_CROP_PIC = "temp_crop_pic.jpg"; //剪切后的临时图片
    public static String TEMP_PIC_DIR = "/temppic";//临时图片目录
    public static final String TEMP_BIG_PIC = "/temp_big_pic.jpg";
    public static String DATA_DIR = "/app_mdd_data";
    public static final String DATA_PATH = "app_mdd/_data/";
    public static final String STORE_PIC_DIR = "app_mdd_data/storepic/";
    /**
     * Built from DATA_PATH, giving "app_mdd/_data/apk/".
     */
    public static final String APK_DIR = DATA_PATH + "apk/";
}
