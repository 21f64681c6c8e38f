/*
 * Base for module beans, holding a block type code and skin id.
 */
package com.veldato.maiduidui.model.bean

abstract class ModuleBean(
    val skinBlockType: Int,
    val skinUuid: Int
)
