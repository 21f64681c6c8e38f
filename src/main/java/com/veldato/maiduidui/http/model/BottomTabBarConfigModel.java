/*
 * Read-only holder for one nullable BubbleConfig marked with TransformHKParam. The class has no
 * setter, so the field is filled only from outside the class, for example by deserialization.
 */
package com.veldato.maiduidui.http.model;

import com.veldato.maiduidui.common.hk.TransformHKParam;

import org.jetbrains.annotations.Nullable;

public final class BottomTabBarConfigModel {

	@Nullable
	@TransformHKParam
	private BubbleConfig entranceTooltip;

	@Nullable
	public final BubbleConfig getEntranceTooltip() {
		return entranceTooltip;
	}
}
