/*
 * Describes one member level as a mutable bean over Template_Info, with display text fields plus
 * an experience count.
 */
package com.veldato.maiduidui.entry.member;

import com.veldato.maiduidui.entry.Template_Info;

/**
 * 会员等级
 */
public class MemberLvInfo extends Template_Info {

	private static final long serialVersionUID = 1L;
	/**
	 * The text fields start as empty strings through their initializers, which run for both
	 * constructors, so their getters return "" rather than null until a setter stores null.
	 */
	private String name			= "";
	private String icon			= "";
	private String privilege	= "";
	private String activity		= "";
	private String rule			= "";
	private String descript		= "";
	private Integer experience;

	public MemberLvInfo() {
		experience	= 0;
	}

	/**
	 * Unlike the no-argument constructor, this one leaves experience null, while the text fields
	 * are still empty strings.
	 */
	public MemberLvInfo(String uuid) {
		this.uuid = uuid;
	}

	public String getActivity() {
		return activity;
	}

	public String getDescript() {
		return descript;
	}

	public Integer getExperience() {
		return experience;
	}

	public String getIcon() {
		return icon;
	}

	public String getName() {
		return name;
	}

	public String getPrivilege() {
		return privilege;
	}

	public String getRule() {
		return rule;
	}

	public void setActivity(String activity) {
		this.activity = activity;
	}

	public void setDescript(String descript) {
		this.descript = descript;
	}

	public void setExperience(Integer experience) {
		this.experience = experience;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPrivilege(String privilege) {
		this.privilege = privilege;
	}

	public void setRule(String rule) {
		this.rule = rule;
	}
}
