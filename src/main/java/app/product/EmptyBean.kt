/*
 * Declares a Bean type with no fields or behavior of its own.
 */
package app.product

import com.veldato.maiduidui.model.bean.Bean

class EmptyBean : Bean
