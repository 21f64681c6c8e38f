/*
 * Maps each sex constant to a display name and an integer code. Lookups by code or by name each
 * scan values() in order and return null when nothing matches.
 */
package com.veldato.maiduidui.entry.member.common;

import ad.shortvideo.pendant.NamedValue;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 性别枚举
 */
public enum SexEnum implements NamedValue {
	NONE("未知", 0),
	MAN("男", 1),
	WOMAN("女", 2);

	private String name;
	private Integer value;

	private SexEnum(String name, Integer value) {
		this.name = name;
		this.value = value;
	}

	/**
	 * 根据value查找并获取枚举
	 */
	public static SexEnum getEnum(int value) {
		// getValue() is an Integer unboxed against the int argument, so this compares numbers:
		// getEnum(2) gives WOMAN and getEnum(7) gives null.
		for (SexEnum temp : values()) {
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
		for (SexEnum temp : values()) {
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
    Map<Integer, String> map = new LinkedHashMap<>();
    for (SexEnum temp : values()) {
      map.put(temp.getValue(), temp.getName());
    }
    return map;
  }

	/**
	 * 根据name查找并获取枚举
	 */
	public static SexEnum getEnum(String name) {
		// A null argument matches nothing here and yields null.
		for (SexEnum temp : values()) {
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
		// Changes the shared constant itself, so every later lookup and toMap call in the process
		// sees the new name.
		this.name = name;
	}

	@Override
	public void setValue(int value) {
		this.value = value;
	}

  @Override
  public String toName() {
    return this.name == null ? name() : this.name;
  }

  @Override
  public Integer toValue() {
    return this.value == null ? ordinal() : this.value;
  }
}
