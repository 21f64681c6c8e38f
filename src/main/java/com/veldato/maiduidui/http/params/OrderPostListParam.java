/*
 * Declares an empty class with no fields, no methods and only the default constructor.
 */
package com.veldato.maiduidui.http.params;

public class OrderPostListParam {

}
