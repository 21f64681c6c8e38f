/*
 * Stateless marker type implementing Bean, whose instances carry no data.
 */
package com.veldato.maiduidui.model.bean

class NoMoreDataBean : Bean
