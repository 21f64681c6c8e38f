/*
 * Wraps a list of SmallBannerAdBean items as one Bean, starting with an empty list.
 */
package app.product

import ad.bean.SmallBannerAdBean
import com.veldato.maiduidui.model.bean.Bean

class ItemList : Bean {
    var items: List<SmallBannerAdBean> = ArrayList()
}
