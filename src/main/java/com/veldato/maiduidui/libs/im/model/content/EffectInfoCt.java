/*
 * Describes one effect by type, subtype, uuid and weight; uuid and weight start at 0. toString
 * prints all four fields.
 */
package com.veldato.maiduidui.libs.im.model.content;

public class EffectInfoCt {
    /**
     * 特效子类型
     */
    private int subType;

    private int type;

    private int uuid = 0;

    /**
     * 权重
     */
    private int weight = 0 ;

    public int getSubType() {
        return subType;
    }

    public int getType() {
        return type;
    }

    public int getUuid() {
        return uuid;
    }

    public int getWeight() {
        return weight;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUuid(int uuid) {
        this.uuid = uuid;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }
    /**
     * Prints uuid, weight, type and subType in that order, for example EffectInfoCt{uuid=3,
     * weight=10, type=1, subType=2}.
     */
    @Override
    public String toString() {
        return "EffectInfoCt{" +
                "uuid=" + uuid +
                ", weight=" + weight +
                ", type=" + type +
                ", subType=" + subType +
                '}';
    }
}
