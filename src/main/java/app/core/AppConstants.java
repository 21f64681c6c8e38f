/*
 * Names and relative paths for the app's folders, database, preferences file and temporary images,
 * plus a network timeout in milliseconds. Values that begin with a slash are for appending to a
 * base directory, while the others are relative paths built from appFolder.
 */
package app.core;

public class AppConstants {

    // App文件夹和数据库名
    public static final String appFolder = "app_mdd";
    public static final String dbName = "app_mdd_db";

    public static final int timeoutMs = 5 * 1000;

    // 崩溃文件夹
    public static final String crashDir = "/app_mdd_crash/";

    // 裁剪文件夹
    public static final String cropDir = "/app_mdd_crop/";

    // HEIF转JPEG文件夹
    public static final String heifToJpegDir = "/app_mdd_heif_to_jpeg/";

    // 设备文件夹
    public static final String deviceDir = "/app_mdd_device/";

    public static final String progressKey = "progress";

    public static final String spName = "app_mdd_sp";

    // 裁剪图片名称
    public static final String tempCropPicName = "temp_crop_pic.jpg";

    // 临时图片目录
    public static String tempPicDir = "/temppic";

    //保存大图文件名
    public static final String tempBigPicName = "/temp_big_pic.jpg";

    // 数据文件夹
    public static String dataDir = "/app_mdd_data";

    //  数据文件夹（相对路径）
    public static final String dataPath = appFolder + "/_data/";

    // 存储图片文件夹
    public static final String storePicDir = "app_mdd_data/storepic/";

    /**
     * This resolves to "app_mdd/_data/apk/", which is dataPath followed by "apk/".
     */
    public static final String apkDir = appFolder + "/_data/apk/";

}
