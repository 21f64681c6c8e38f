/*
 * Int shortcuts that forward to DisplayUtil's Int overloads for dp, px and sp conversion.
 */
package app.display

import android.content.Context

fun Int.dpToPx(context: Context) = DisplayUtil.dpToPx(context, this)
fun Int.pxToDp(context: Context) = DisplayUtil.pxToDp(context, this)
fun Int.pxToSp(context: Context) = DisplayUtil.pxToSp(context, this)
fun Int.spToPx(context: Context) = DisplayUtil.spToPx(context, this)
