/*
 * Builds download command URLs for one task on a local server. The constructor turns null inputs
 * into empty strings, form-encodes the target file path, and Base64-encodes then form-encodes the
 * config once. buildCommand uses the add template, carrying file path, taskid and config, for
 * "add", and the shorter taskid template for every other command, with "resume" also carrying the
 * config when there is one.
 */
package app.download.url;

import android.annotation.SuppressLint;
import android.util.Base64;

import app.log.LogHelper;

import java.net.URLEncoder;

@SuppressLint("DefaultLocale")
public class TaskUrlBuilder {

    public static String TAG = "c";

    public String taskId;
    public long port;
    public String encodedFilePath;
    public String config;  // url配置
    public String encodedConfig;
    public String extraParams;
    public final String addFormat = "http://127.0.0.1:%d/%s?enc=base64&filepath=%s&taskid=%s&url=%s%s";
    public final String taskFormat = "http://127.0.0.1:%d/%s?taskid=%s%s";

    /**
     * 任务命令地址
     *
     * @param port
     * @param config     添加的地址参数
     * @param taskId
     * @param downloadto 下载的文件地址
     * @param others     其他参数，以"key=val&key=val"格式
     */
    public TaskUrlBuilder(long port, String config, long taskId, String downloadto, String others) {
        // A taskId of 0 becomes an empty string, so commands still include "taskid=" with no
        // value.
        this.taskId = (taskId == 0 ? "" : String.valueOf(taskId));
        this.extraParams = (others == null ? "" : others);
        this.encodedFilePath = URLEncoder.encode(downloadto == null ? "" : downloadto);
        this.port = port;
        this.config = (config == null ? "" : config);
        // The Base64 output is form-encoded because it may hold "+", "/" or "=", e.g. config "ab"
        // becomes "YWI=" and then "YWI%3D".
        this.encodedConfig = URLEncoder.encode(Base64.encodeToString(this.config.toString().getBytes(), Base64.NO_WRAP));
    }

    /**
     * 获得添加地址
     */
    public String getAddCommand() {
        return buildCommand("add");
    }

    /**
     * remove
     */
    public String getRemoveCommand() {
        return buildCommand("remove");
    }

    /**
     * 删除所有
     */
    public String getDeleteAllCommand() {
        return buildCommand("deleteall");
    }


    /**
     * 查询状态
     */
    public String getStateSelectCommand() {
        return buildCommand("state/select");
    }

    /**
     * 暂停
     */
    public String getPauseCommand() {
        return buildCommand("pause");
    }

    /**
     * 继续
     */
    public String getResumeCommand() {
        return buildCommand("resume");
    }

    /**
     * 优先
     */
    public String getPreferCommand() {
        return buildCommand("prefer");
    }

    /**
     * 上移
     */
    public String getUpCommand() {
        return buildCommand("up");
    }

    /**
     * 下移
     */
    public String getDownCommand() {
        return buildCommand("down");
    }


    public final String buildCommand(String cmd) {
        String path = "download/" + cmd;
        String extra;

        LogHelper.debug(TAG, "addTask:cmd " + cmd + "config: " + this.extraParams);

        String ret;
        // The comparison ignores case, so "ADD" also takes the add branch; the paths are still
        // built from the original casing.
        if (cmd.equalsIgnoreCase("add")) {
            extra = (this.extraParams.isEmpty() ? "" : ("&" + this.extraParams));
            ret = String.format(this.addFormat, this.port, path, encodedFilePath, this.taskId, this.encodedConfig, extra);
        } else if (cmd.equalsIgnoreCase("resume")) {
            extra = (this.extraParams.isEmpty() ? "" : ("&" + this.extraParams));
            ret = String.format(this.taskFormat, this.port, path, this.taskId, extra);
            // The encoded config is appended only when non-empty, placed after any extra
            // parameters.
            if (!this.encodedConfig.isEmpty()) {
                ret += "&enc=base64&url=" + this.encodedConfig;
            }
        } else {
            extra = (this.extraParams.isEmpty() ? "" : ("&" + this.extraParams));
            ret = String.format(this.taskFormat, this.port, path, this.taskId, extra);
        }


        return ret;
    }

}
