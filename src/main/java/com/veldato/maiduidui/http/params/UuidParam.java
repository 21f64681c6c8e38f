/*
 * Carries one uuid on top of BaseParam, plus a follow state kept only locally. Its three
 * constructors differ only in how much they fill in.
 */
package com.veldato.maiduidui.http.params;

/**
 * uuid参数类
 */

public class UuidParam extends BaseParam {
	/**
	 * -1 未关注 1关注
	 */
	private transient int originFollow;

	private String uuid;

	public UuidParam(){}

	public UuidParam(String uuid) {
		this.uuid = uuid;
	}

	/**
	 * Sets uuid first, then passes the flag to the inherited setTransformHKText.
	 */
	public UuidParam(String uuid, boolean transformHKText) {
		this.uuid = uuid;
		setTransformHKText(transformHKText);
	}

	public int getOriginFollow() {
		return originFollow;
	}

	public String getUuid() {
		return uuid;
	}

	public void setOriginFollow(int originFollow) {
		this.originFollow = originFollow;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}
}
