package com.veldato.maiduidui.libs.im.entity;

import java.io.Serializable;

/**
 * The system announcement carried in a PushModel ("announce"). Nothing reads its fields; it is
 * Serializable so that a PushModel holding one can be serialized.
 */
public class SysAnnounce implements Serializable {
}
