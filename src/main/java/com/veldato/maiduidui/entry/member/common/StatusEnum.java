/*
 * Defines shared status codes 0 to 4, each paired with a display name, with the same lookup, map
 * and mutation methods as SexEnum.
 */
package com.veldato.maiduidui.entry.member.common;

import ad.shortvideo.pendant.NamedValue;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 通用的状态枚举
 */
public enum StatusEnum implements NamedValue {
	ENABLE("正常", 0),
	STOP("禁言", 1),
	LOCK("锁定", 2),
	SHIELD("屏蔽", 3),
	DISABLE("封停", 4);

	private String name;
	private Integer value;

	private StatusEnum(String name, Integer value) {
		this.name = name;
		this.value = value;
	}

	/**
	 * 根据value查找并获取枚举
	 */
	public static StatusEnum getEnum(int value) {
		// The first constant in declaration order whose code equals the argument wins: getEnum(3)
		// returns SHIELD and getEnum(-1) returns null.
		for (StatusEnum temp : values()) {
			if (temp.getValue() == value) {
				return temp;
			}
		}
		return null;
	}

	/**
	 * 根据value查找并获取枚举名称
	 */
	public static String getName(int value) {
		for (StatusEnum temp : values()) {
			if (temp.getValue() == value) {
				return temp.getName();
			}
		}
		return null;
	}

  /**
   * value:name
   */
  @Override
  public Map<Integer, String> toMap() {
    // Built fresh on each call in declaration order; if setValue has given two constants the same
    // code, put keeps only the later constant's name under that key.
    Map<Integer, String> map = new LinkedHashMap<>();
    for (StatusEnum temp : values()) {
      map.put(temp.getValue(), temp.getName());
    }
    return map;
  }

	/**
	 * 根据name查找并获取枚举
	 */
	public static StatusEnum getEnum(String name) {
		for (StatusEnum temp : values()) {
			if (temp.getName().equals(name)) {
				return temp;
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

  @Override
  public String toName() {
    // Falls back to the constant's declared identifier when setName has stored null, just as
    // toValue falls back to ordinal().
    return this.name == null ? name() : this.name;
  }

  @Override
  public Integer toValue() {
    return this.value == null ? ordinal() : this.value;
  }
}
