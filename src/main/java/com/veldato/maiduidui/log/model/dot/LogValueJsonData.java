/*
 * Holds value-level log fields as Gson-named properties and can render ten of them, in a fixed
 * order, as the legacy value string. Each setter returns this for chaining and runs its input
 * through checkValue, except setParentSeq, which assigns directly. The String overloads for seq
 * and moduleSeq parse to int and then delegate to the Integer setters. createOldValue writes -1
 * for each unset field. first_actual_tab_id and the four parent fields are not among the ten;
 * wrapperParentLog fills the parent fields from a MddParentLogCommonBean.
 */
package com.veldato.maiduidui.log.model.dot;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.log.model.page.MddParentLogCommonBean;

import app.util5.NumberUtils2;

/**
 * <p>
 * VALUE 级别字段(V2新方案)
 * <p/>
 */
public class LogValueJsonData extends LogBaseJsonData {

    // 界面id，默认-1
    @SerializedName("pos_id")
    private String posId;

    // tab_id值
    @SerializedName("tab_id")
    private String tabId;

    // 序号
    private Integer seq;

    // 模块id
    @SerializedName("module_id")
    private String moduleId;

    // 模块序号
    @SerializedName("module_seq")
    private Integer moduleSeq;

    // 样式
    private String style;

    // 实际tab id
    @SerializedName("actual_tab_id")
    private String actualTabId;

    // 虚拟tab id
    @SerializedName("virtual_tab_id")
    private String virtualTabId;

    // 第一个实际tab id
    @SerializedName("first_actual_tab_id")
    private String firstActualTabId;

    // 推荐字段
    @SerializedName("rcmd_id")
    private String rcmdId;

    // 位置id
    @SerializedName("position_id")
    private String positionId;

    // 父界面的类型
    @SerializedName("parent_category")
    private String parentCategory;

    // 对应父界面actual_tab_id
    @SerializedName("parent_actual_tab_id")
    private String parentActualTabId;

    // 父module_id
    @SerializedName("parent_module_id")
    private String parentModuleId;

    // 父模块顺序
    @SerializedName("parent_seq")
    private Integer parentSeq;

    /**
     * Turns null into the legacy placeholder "-1" and anything else into its String.valueOf form,
     * so a seq of 3 becomes "3".
     */
    private String wrapValue(Object value) {
        if (value == null) {
            return "-1";
        } else {
            return String.valueOf(value);
        }
    }

    /**
     * v2的专用创建方法
     */
    public String createOldValue() {
        // The argument order fixes the legacy slot positions: rcmdId is seventh, and virtualTabId
        // comes before actualTabId. Reordering these arguments shifts every later slot in the
        // output.
        return LogFormatter.joinStrings10(
                wrapValue(posId),
                wrapValue(tabId),
                wrapValue(seq),
                wrapValue(moduleId),
                wrapValue(moduleSeq),
                wrapValue(style),
                wrapValue(rcmdId),
                wrapValue(virtualTabId),
                wrapValue(actualTabId),
                wrapValue(positionId));
    }

    public LogValueJsonData setActualTabId(String actualTabId) {
        this.actualTabId = checkValue(actualTabId);
        return this;
    }

    public LogValueJsonData setFirstActualTabId(String firstActualTabId) {
        this.firstActualTabId = checkValue(firstActualTabId);
        return this;
    }

    public LogValueJsonData setModuleId(String moduleId) {
        this.moduleId = checkValue(moduleId);
        return this;
    }

    public LogValueJsonData setModuleSeq(Integer moduleSeq) {
        this.moduleSeq = checkValue(moduleSeq);
        return this;
    }

    public LogValueJsonData setModuleSeq(String moduleSeq) {
        String checkStr = checkValue(moduleSeq);
        // An empty result leaves the current moduleSeq untouched instead of clearing it, unlike
        // the plain String setters, which assign whatever checkValue returns.
        if (TextUtils.isEmpty(checkStr)) {
            return this;
        }
        // Text that does not parse, such as "abc", becomes -1, which then goes through the Integer
        // setter's checkValue.
        int seq = NumberUtils2.parseIntOrDefault(checkStr, -1);
        return setModuleSeq(seq);
    }

    public LogValueJsonData setParentActualTabId(String parentActualTabId) {
        this.parentActualTabId = checkValue(parentActualTabId);
        return this;
    }

    public LogValueJsonData setParentCategory(String parentCategory) {
        this.parentCategory = checkValue(parentCategory);
        return this;
    }

    public LogValueJsonData setParentModuleId(String parentModuleId) {
        this.parentModuleId = checkValue(parentModuleId);
        return this;
    }

    public LogValueJsonData setParentSeq(Integer parentSeq) {
        // Assigned without checkValue, so null or any number is stored as given.
        this.parentSeq = parentSeq;
        return this;
    }

    public LogValueJsonData setPosId(String posId) {
        this.posId = checkValue(posId);
        return this;
    }

    public LogValueJsonData setRcmdId(String rcmdId) {
        this.rcmdId = checkValue(rcmdId);
        return this;
    }

    public LogValueJsonData setSeq(Integer seq) {
        this.seq = checkValue(seq);
        return this;
    }

    public LogValueJsonData setSeq(String seq) {
        String checkStr = checkValue(seq);
        if (TextUtils.isEmpty(checkStr)) {
            return this;
        }
        int seqInt = NumberUtils2.parseIntOrDefault(checkStr, -1);
        return setSeq(seqInt);
    }

    public LogValueJsonData setStyle(String style) {
        this.style = checkValue(style);
        return this;
    }

    public LogValueJsonData setTabId(String tabId) {
        this.tabId = checkValue(tabId);
        return this;
    }

    public LogValueJsonData setVirtualTabId(String virtualTabId) {
        this.virtualTabId = checkValue(virtualTabId);
        return this;
    }

    public LogValueJsonData wrapperParentLog(MddParentLogCommonBean bean) {
        if (bean == null) {
            // A null bean yields null rather than this, so a chain that continues after this call
            // needs a null check.
            return null;
        }
        // All four parent fields are overwritten directly from the bean without checkValue,
        // replacing any values set earlier through the setters.
        parentCategory = bean.getStr("parent_category");
        parentActualTabId = bean.getStr("parent_actual_tab_id");
        parentModuleId = bean.getStr("parent_module_id");
        parentSeq = bean.getInt("parent_seq");
        return this;
    }

    public LogValueJsonData setPositionId(String positionId) {
        this.positionId = checkValue(positionId);
        return this;
    }
}
