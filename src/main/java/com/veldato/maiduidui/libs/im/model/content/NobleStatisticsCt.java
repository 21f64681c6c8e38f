/*
 * Wraps a single noble head count in its own object.
 */
package com.veldato.maiduidui.libs.im.model.content;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class NobleStatisticsCt {
    //贵族人数
    private int nobleCount;
}
