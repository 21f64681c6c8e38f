/*
 * Converts HEIF/HEIC images to JPEG files in a cache subfolder and removes them afterwards.
 * isHeifConversionEnabled and isHeifFile decide whether a path needs converting, and
 * createTempJpegPath yields a unique target in that subfolder. convertHeifToJpeg decodes the
 * source into a Bitmap and writes it as JPEG. deleteTempJpeg removes a file only if it lies in
 * that same subfolder. The class keeps no state.
 */
package app.common;

import app.common2.CachePaths;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

import com.veldato.maiduidui.model.AppInfoModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * HEIF 格式转换工具类
 * 用于将 HEIF/HEIC 图片转换为 JPEG 格式
 */
public final class HeifConverter {

    public static final String TAG = "HeifUtil";

    public static final HeifConverter INSTANCE = new HeifConverter();

    /**
     * 将 HEIF 文件转换为 JPEG 文件
     *
     * @param filePath HEIF 文件路径
     * @param jpegPath JPEG 文件存储路径
     * @return true 转换成功，false 转换失败
     */
    public final boolean convertHeifToJpeg(String filePath, String jpegPath) {
        // Both paths must be non-null, because isEmpty is called on them. convertHeifToJpegSafe
        // maps null to "", so such input returns false here.
        if (filePath.isEmpty()) {
            return false;
        }
        // 检查文件是否存在
        File srcFile = new File(filePath);
        if (!srcFile.exists() || !srcFile.isFile()) {
            return false;
        }
        // 检查目标路径
        if (jpegPath.isEmpty()) {
            return false;
        }
        boolean result = false;
        try {
            // 解码文件得到Bitmap
            Bitmap bitmap = BitmapFactory.decodeFile(filePath);
            // A null Bitmap means the decoder could not read the file, so no output file is
            // created.
            if (bitmap == null) {
                return false;
            }
            // 创建输出文件并写入
            File jpegFile = new File(jpegPath);
            if (!jpegFile.exists()) {
                jpegFile.createNewFile();
            }
            // Output is written at JPEG quality 100, the maximum. An IOException while creating or
            // writing the file is printed and turns the result into false.
            FileOutputStream fos = new FileOutputStream(jpegFile);
            // 保存为JPEG
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();

            result = true;
        } catch (IOException e) {
            e.printStackTrace();
            result = false;
        }

        return result;
    }

    /**
     * 创建JPEG临时文件路径
     * @param context 应用上下文
     * @param heifFileName 源文件名
     * @return 临时JPEG文件路径
     */
    @NotNull
    public final String createTempJpegPath(@NotNull  Context context, @NotNull String heifFileName) {
        // Dots become underscores and the current milliseconds are appended. For example, "a.heic"
        // at 12345 gives "temp_a_heic_12345.jpeg", so repeated calls for one file get distinct
        // names.
        String name = "temp_" + StringsKt.replace(heifFileName, ".", "_", false)  + "_" +System.currentTimeMillis()+".jpeg";
        String dir = CachePaths.getCacheDirPath(context)  + "/app_mdd_heif_to_jpeg/";
        String path = dir + name;
        //判断文件夹是否存在
        File file= new File(dir);
        if(!file.exists()){
            file.mkdirs();
        }

        return path;
    }

    /**
     * 删除临时生成的JPEG文件
     * @param context 应用上下文
     * @param jpegTempPath 临时JPEG文件路径
     */
    public final boolean deleteTempJpeg(@Nullable Context context, @Nullable String jpegTempPath) {
        if (jpegTempPath == null) return false;
        if(context == null) return false;
        File file = new File(jpegTempPath);
        if (file.isFile() && file.exists()) {
            // Only files inside the converter's cache subfolder are deleted. True means deletion
            // was attempted there, not that delete() succeeded.
            if(jpegTempPath.startsWith(CachePaths.getCacheDirPath(context)  + "/app_mdd_heif_to_jpeg/")){
                file.delete();
                return true;
            }
        }
        return false;
    }

    public final boolean isHeifFile(@Nullable String file) {
        // The suffix test ignores case: "IMG.HEIC" matches, "a.heic.jpg" does not.
        return file != null && (StringsKt.endsWith(file, ".heif", true) || StringsKt.endsWith(file, ".heic", true));
    }

    public final boolean convertHeifToJpegSafe(@Nullable String heifPath, @Nullable String jpegPath) {
        return convertHeifToJpeg(heifPath != null ? heifPath : "", jpegPath != null ? jpegPath : "");
    }

    public final boolean isHeifConversionEnabled() {
        // Requires Android 9 (API 28), from which the platform decoders read HEIF, plus the app's
        // upload flag.
        return isAndroidPOrLater() && AppInfoModel.enableHeifToJpegWhenUploadImage();
    }

    public final boolean isAndroidPOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;
    }



}
