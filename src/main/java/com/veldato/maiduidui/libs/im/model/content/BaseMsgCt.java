/*
 * Empty base type extended by the chat and gift content classes; it declares no fields or methods.
 */
package com.veldato.maiduidui.libs.im.model.content;

public class BaseMsgCt {
}
