/*
 * Two-valued yes/no enum that maps each constant to a display name and an integer code, 0 for
 * FALSE and 1 for TRUE, and can look a constant up by either one. toMap builds an ordered
 * code-to-name map of both constants. The setters change the fields, and an enum constant is one
 * shared instance, so a change made by any caller is seen everywhere.
 */
package com.veldato.maiduidui.entry;

import ad.shortvideo.pendant.NamedValue;

import java.util.AbstractMap;
import java.util.LinkedHashMap;
import java.util.Map;

public enum  BooleanEnum implements NamedValue {
    FALSE("否", 0), TRUE("是", 1);

    private String name;
    private Integer value;

    BooleanEnum(String name, Integer value) {
        this.name = name;
        this.value = value;
    }

    /**
     * Scans both constants and returns null for any code that matches neither current value, for
     * example 2.
     */
    public static BooleanEnum getEnum(int value) {
        for (BooleanEnum e : BooleanEnum.values()) {
            if (e.getValue() == value) {
                return e;
            }
        }
        return null;
    }

    public static String getName(int value) {
        for (BooleanEnum e : BooleanEnum.values()) {
            if (e.getValue() == value) {
                return e.getName();
            }
        }
        return null;
    }

    @Override
    public Map<Integer, String> toMap() {
        Map<Integer, String> map = new LinkedHashMap<Integer, String>();
        for (BooleanEnum e : BooleanEnum.values()) {
            map.put(e.getValue(), e.getName());
        }
        return map;
    }

    /**
     * Requires an exact, case-sensitive name match and returns null when nothing matches.
     */
    public static BooleanEnum getEnum(String name) {
        for (BooleanEnum e : BooleanEnum.values()) {
            if (e.getName().equals(name)) {
                return e;
            }
        }
        return null;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Integer getValue() {
        return value;
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    @Override
    public void setValue(int value) {
        this.value = value;
    }

    /**
     * Falls back to the constant's declared identifier when the name field is null, just as
     * toValue falls back to the ordinal.
     */
    @Override
    public String toName() {
        return null == name ? this.name() : name ;
    }

    @Override
    public Integer toValue() {
        return null == value ? this.ordinal() : value ;
    }


}
