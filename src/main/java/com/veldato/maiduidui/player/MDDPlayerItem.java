/*
 * Empty interface with no members, usable only as a type marker.
 */
package com.veldato.maiduidui.player;

public interface MDDPlayerItem {

}
