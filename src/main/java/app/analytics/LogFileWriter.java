/*
 * Appends log text to per-hour files under an "/app_mdd_crash/" folder. Business logs and log-list
 * dumps go under external storage; push logs go under the app cache directory. Each writer builds
 * the path first, then writes only if external storage is mounted, creating the folder and file
 * when missing and opening the file in append mode. The shared date formats are used through
 * formatDate, which locks each one because SimpleDateFormat is not thread-safe. saveLogAsync hands
 * a line to IoExecutor, which later calls appendLog.
 */
package app.analytics;

import android.content.Context;
import android.os.Environment;

import com.veldato.maiduidui.db.entity.LogInfo;

import app.util5.JsonUtils2;
import app.util5.Logger2;
import app.util5.IoExecutor;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class LogFileWriter {
    public static final String CACHE_DIR_NAME = "app_mdd";
    /**
     * Hour resolution in file names means one file per hour; lines written in the same hour append
     * to the same file.
     */
    public static SimpleDateFormat HOUR_FORMAT = new SimpleDateFormat("yyyyMMdd_HH");
    public static SimpleDateFormat TIME_FORMAT = new SimpleDateFormat("yyyyMMdd_HH:mm:ss");
    public static final String CRASH_DIR = "/app_mdd_crash/";

    /**
     * Returns "" when not mounted; the writers check isSdCardMounted again before touching the
     * file.
     */
    public static String getSdCardPath(){
        if(isSdCardMounted()){
            File dir = Environment.getExternalStorageDirectory();//sd卡目录
            return dir.toString();
        }
        return "";
    }

    public static boolean isSdCardMounted(){
        String state = Environment.getExternalStorageState();
        boolean result = state.equals(Environment.MEDIA_MOUNTED);//Environment.MEDIA_MOUNTED 为挂载
        // Logs the storage state at error level on every call, and each writer calls this more
        // than once.
        Logger2.e("SDCardUtil", "检查SD卡结果 --"+(result?"可读":"不可读")+"SDCard Status - "+state+
                " \n"+".....................! \n current time is: "+new Timestamp(System.currentTimeMillis()).toString());
        return result;
    }

    public static void appendLog(Object log){
        if(log == null) return;

        String filePath = getSdCardPath() + CRASH_DIR;
        String fileName = "业务日志_" + formatDate(HOUR_FORMAT, new Date()) + "_log.txt";
        File file = new File(filePath+fileName);
        // Each line is timestamp, tab, the JSON form of the object, newline.
        String content = formatDate(TIME_FORMAT, new Date(System.currentTimeMillis())) + "\t" + JsonUtils2.toJson4(log) + "\n";
        if(isSdCardMounted()) {
            File dir = new File(filePath);
            if(!dir.exists()){
                dir.mkdirs();
            }
            // If createNewFile throws, the method returns without writing; if it just returns
            // false the append below still runs.
            if(!file.exists())
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
                Logger2.log("写入上传数据", "createNewFile error:"+e.toString());
                return;
            }
            try {
                // true opens in append mode so earlier lines are kept; the finally block closes
                // the stream even when write fails.
                FileOutputStream fos = new FileOutputStream(file, true);
                try {
                    // getBytes uses the platform default charset, UTF-8 on Android.
                    fos.write(content.getBytes());
                } finally {
                    fos.close();
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * No null check on list: null throws at the loop, while an empty list still creates the hourly
     * file and writes nothing to it.
     */
    public static void writeLogList(List<LogInfo> list){
        String filePath = getSdCardPath() + CRASH_DIR;
        String fileName = formatDate(HOUR_FORMAT, new Date()) + ".txt";
        File file = new File(filePath+fileName);
        StringBuilder sb = new StringBuilder();
        for(LogInfo log: list){
            // Each line uses the entry's own stored time, not the current time.
            sb.append(formatDate(TIME_FORMAT, new Date(log.getTime())));
            sb.append("\t");
            sb.append(log.getLog());
            sb.append("\n");
        }
        String content = sb.toString();
        Logger2.log("写入上传数据", "写入数据:"+fileName+" "+list.size()+"  "+file);
        if(isSdCardMounted()) {
            File dir = new File(filePath);
            if(!dir.exists()){
                dir.mkdirs();
            }
            if(!file.exists())
                try {
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                    Logger2.log("写入上传数据", "createNewFile error:"+e.toString());
                    return;
                }
            try {
                FileOutputStream fos = new FileOutputStream(file, true);
                try {
                    fos.write(content.getBytes());
                } finally {
                    fos.close();
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * The path is in the app cache directory, yet the write still happens only when external
     * storage is mounted.
     */
    public static void writePushLog(Context context, Object log){
        if(log == null) return;

        String filePath = getCacheDirPath(context) + CRASH_DIR;
        String fileName = "推送日志_" + formatDate(HOUR_FORMAT, new Date()) + "_log.txt";
        File file = new File(filePath+fileName);
        String content = formatDate(TIME_FORMAT, new Date(System.currentTimeMillis())) + "\t" + JsonUtils2.toJson4(log) + "\n";
        if(isSdCardMounted()) {
            File dir = new File(filePath);
            if(!dir.exists()){
                dir.mkdirs();
            }
            if(!file.exists())
                try {
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                    Logger2.log("写入上传数据", "createNewFile error:"+e.toString());
                    return;
                }
            try {
                FileOutputStream fos = new FileOutputStream(file, true);
                try {
                    fos.write(content.getBytes());
                } finally {
                    fos.close();
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static void saveLogAsync(final String tag, final String msg) {
        // Uses HOUR_FORMAT, so the line carries only date and hour, and tag and msg are joined
        // with no separator; appendLog then adds its own full timestamp.
        final String logLine = formatDate(HOUR_FORMAT, new Date()) + " ==> " + tag + msg + "\n";
        IoExecutor.getInstance().executeSingle(new Thread() {
            @Override
            public void run() {
                // This Thread has no target Runnable, so super.run() does nothing.
                super.run();
                Logger2.log("日志保持", "保存日志:"+logLine);
                appendLog(logLine);
            }
        });
    }

    public static String getCacheDirPath(Context context) {
        return context.getCacheDir().toString();
    }

    private static String formatDate(SimpleDateFormat fmt, Date date) {
        // Locks on the format itself so concurrent callers cannot corrupt its internal calendar.
        synchronized (fmt) {
            return fmt.format(date);
        }
    }
}
