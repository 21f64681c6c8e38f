/*
 * Holds the fields of an exchangeable product and builds one from a ProductModel through the
 * companion factory. The factory copies fields and turns null strings into empty ones. It leaves
 * rank at -1 and showTimeFlag at 0. showTimeFlag follows showTimeStyle only after
 * updateShowTimeFlag is called; currentShowTimeFlag just reads the last stored value.
 */
package app.product

import com.veldato.maiduidui.libs.repository.model.ProductModel
import com.veldato.maiduidui.model.bean.Bean

class ExchangeProduct : Bean {
    var uuid: Long = 0
    var smallImage: String = ""
    var exchangePoints: Int = 0
    var name: String = ""

    var saleStatus: Int = 0

    var showTimeStyle: Boolean = false
    var countDownStyle: Boolean = false

    var openingTime: Long = 0 // 开售时间
    var showTimeFlag: Int = 0 // 0 不展示 1 展示

    var exchangeUserType: Int = 0
    var cornerImage: String = "";

    var rank: Int = -1;

    /**
     * 根据 showTimeStyle 更新 showTimeFlag 并返回
     */
    fun updateShowTimeFlag(): Int {
        showTimeFlag = if (showTimeStyle) 1 else 0;
        return showTimeFlag
    }

    /**
     * 返回当前 showTimeFlag，不做更新
     */
    fun currentShowTimeFlag(): Int {
        return showTimeFlag
    }

    companion object ProductFactory {

        fun fromProductModel(productModel: ProductModel?) : ExchangeProduct? {
            // A null model gives null instead of an empty product.
            productModel ?: return null
            val exchangeProduct = ExchangeProduct()
            exchangeProduct.run {
                uuid = productModel.uuid
                name = productModel.name ?: ""
                smallImage = productModel.smallImg ?: ""
                exchangePoints = productModel.exchangePoints
                saleStatus = productModel.saleStatus
                showTimeStyle = productModel.isShowTimeStyle
                countDownStyle = productModel.isCountDownStyle
                openingTime = productModel.openingTimeLong
                exchangeUserType = productModel.exchangeUserType
                cornerImage = productModel.cornerImage ?: ""
            }
            return exchangeProduct
        }

    }

}
