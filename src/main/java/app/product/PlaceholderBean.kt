/*
 * Declares an empty Bean implementation with no fields or methods.
 */
package app.product

import com.veldato.maiduidui.model.bean.Bean

class PlaceholderBean : Bean { }
