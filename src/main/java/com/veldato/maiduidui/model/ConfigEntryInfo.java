/*
 * Describes one configuration entry: a business key, a name and a string value, its own config
 * uuid, and an upgrade force flag with its message text. It extends Template_Info, whose uuid and
 * seq fields it sets and prints. Every accessor only reads or replaces a field.
 */
package com.veldato.maiduidui.model;

import com.veldato.maiduidui.entry.Template_Info;

public class ConfigEntryInfo extends Template_Info {
    /**
     * Fixes the serialized form's version, so instances written earlier still read back after
     * compatible field changes.
     */
    private static final long serialVersionUID = 1L;
    /**
     * 业务key
     */
    private String num;
    /**
     * 配置名称
     */
    private String name;
    /**
     * 配置值
     */
    private String value;
    /**
     * 配置uuid
     */
    private String configUuid;
    /**
     * 强制升级
     */
    private int upgradeForce;
    /**
     * 升级文案
     */
    private String upgradeExp;

    /**
     * Leaves every field at its default: strings null and upgradeForce 0.
     */
    public ConfigEntryInfo() {
    }

    /**
     * Assigns the uuid field declared in Template_Info directly; configUuid is a separate field
     * and stays null here.
     */
    public ConfigEntryInfo(String uuid) {
        super();
        this.uuid = uuid;
    }

    public String getConfigUuid() {
        return configUuid;
    }

    public String getName() {
        return name;
    }

    public String getNum() {
        return num;
    }

    public String getUpgradeExp() {
        return upgradeExp;
    }

    /**
     * Returned as a raw int; this class attaches no meaning to particular values.
     */
    public int getUpgradeForce() {
        return upgradeForce;
    }

    public String getValue() {
        return value;
    }

    public void setConfigUuid(String configUuid) {
        this.configUuid = configUuid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setUpgradeExp(String upgradeExp) {
        this.upgradeExp = upgradeExp;
    }

    public void setUpgradeForce(int upgradeForce) {
        this.upgradeForce = upgradeForce;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * uuid and seq come from Template_Info and are printed after this class's own fields.
     */
    @Override
    public String toString() {
        return "ConfigEntryInfo{" +
                "num='" + num + '\'' +
                ", name='" + name + '\'' +
                ", value='" + value + '\'' +
                ", configUuid='" + configUuid + '\'' +
                ", upgradeForce=" + upgradeForce +
                ", upgradeExp='" + upgradeExp + '\'' +
                ", uuid='" + uuid + '\'' +
                ", seq=" + seq +
                '}';
    }
}
