/*
 * Represents a mall product entry as a mutable bean and converts a repository ProductModel into
 * it. ProductFactory.fromProductModel, reached through the shared FACTORY instance, builds a fresh
 * item and copies names, ids, image URLs, points, sale and timing fields into it. Along the way it
 * turns null strings into empty ones. Fields the factory leaves alone keep the defaults set at
 * declaration or in the constructor. displayStyle only reflects showTimeStyle after
 * computeDisplayStyle runs.
 */
package app.mall.model;

import com.veldato.maiduidui.libs.repository.model.ProductModel;
import com.veldato.maiduidui.model.bean.Bean;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ProductItem implements Bean {
    /**
     * Shared factory holding no fields, created through the marker constructor with a null marker,
     * which only delegates to the no-argument one.
     */
    @NotNull
    public static final ProductFactory FACTORY = new ProductFactory(null);

    @NotNull
    public String cornerImageUrl;
    /**
     * Cached style derived from showTimeStyle; it stays 0 until computeDisplayStyle or
     * setDisplayStyle writes it.
     */
    public int displayStyle;
    public int exchangePoints;
    public int exchangeUserType;

    @NotNull
    public String goodsUuid;

    @NotNull
    public String imageUrl;
    /**
     * commodityType and position start at -1. The factory overwrites commodityType but never sets
     * position, so items built from a model keep position -1 until setPosition is called.
     */
    public int commodityType = -1;

    @NotNull
    public String name = "";
    public int position = -1;
    public int saleStatus;
    public long openingTimeLong;
    public boolean showTimeStyle;
    public boolean countDownStyle;
    public long uuid;

    /**
     * Starts imageUrl, goodsUuid and cornerImageUrl as empty strings so the NotNull getters return
     * a value even when no setter has run.
     */
    public ProductItem() {
        String empty = "";
        this.imageUrl = empty;
        this.goodsUuid = empty;
        this.cornerImageUrl = empty;
    }

    /**
     * Derives the style from showTimeStyle (true gives 1, false gives 0), stores it and returns
     * it. The result is a snapshot: after this returns 1, setShowTimeStyle(false) leaves
     * displayStyle at 1 until this runs again.
     */
    public final int computeDisplayStyle() {
        int style = this.showTimeStyle ? 1 : 0;
        this.displayStyle = style;
        return style;
    }

    @NotNull
    public final String getCornerImageUrl() {
        return this.cornerImageUrl;
    }

    public final int getDisplayStyle() {
        return this.displayStyle;
    }

    public final int getExchangePoints() {
        return this.exchangePoints;
    }

    public final int getExchangeUserType() {
        return this.exchangeUserType;
    }

    @NotNull
    public final String getGoodsUuid() {
        return this.goodsUuid;
    }

    @NotNull
    public final String getImageUrl() {
        return this.imageUrl;
    }

    public final int getPosition() {
        return this.position;
    }

    /**
     * Returns the same value as getDisplayStyle; both read the cached displayStyle field.
     */
    public final int getStyleFlag() {
        return this.displayStyle;
    }

    @NotNull
    public final String getName() {
        return this.name;
    }

    public final long getOpeningTimeLong() {
        return this.openingTimeLong;
    }

    public final int getSaleStatus() {
        return this.saleStatus;
    }

    /**
     * Exposes commodityType under the name type; setType writes the same field.
     */
    public final int getType() {
        return this.commodityType;
    }

    public final long getUuid() {
        return this.uuid;
    }

    public final boolean isCountDownStyle() {
        return this.countDownStyle;
    }

    public final boolean isShowTimeStyle() {
        return this.showTimeStyle;
    }

    public final void setCornerImageUrl(@NotNull String cornerImageUrl) {
        Intrinsics.checkNotNullParameter(cornerImageUrl, "<set-?>");
        this.cornerImageUrl = cornerImageUrl;
    }

    public final void setCountDownStyle(boolean countDownStyle) {
        this.countDownStyle = countDownStyle;
    }

    public final void setDisplayStyle(int displayStyle) {
        this.displayStyle = displayStyle;
    }

    public final void setExchangePoints(int exchangePoints) {
        this.exchangePoints = exchangePoints;
    }

    public final void setExchangeUserType(int exchangeUserType) {
        this.exchangeUserType = exchangeUserType;
    }

    public final void setName(@NotNull String name) {
        Intrinsics.checkNotNullParameter(name, "<set-?>");
        this.name = name;
    }

    public final void setGoodsUuid(@NotNull String goodsUuid) {
        Intrinsics.checkNotNullParameter(goodsUuid, "<set-?>");
        this.goodsUuid = goodsUuid;
    }

    public final void setImageUrl(@NotNull String imageUrl) {
        Intrinsics.checkNotNullParameter(imageUrl, "<set-?>");
        this.imageUrl = imageUrl;
    }

    public final void setPosition(int position) {
        this.position = position;
    }

    public final void setOpeningTimeLong(long openingTimeLong) {
        this.openingTimeLong = openingTimeLong;
    }

    public final void setSaleStatus(int saleStatus) {
        this.saleStatus = saleStatus;
    }

    public final void setShowTimeStyle(boolean showTimeStyle) {
        this.showTimeStyle = showTimeStyle;
    }

    public final void setType(int commodityType) {
        this.commodityType = commodityType;
    }

    public final void setUuid(long uuid) {
        this.uuid = uuid;
    }

    public static final class ProductFactory {
        public ProductFactory() {
        }

        public ProductFactory(DefaultConstructorMarker marker) {
            this();
        }

        @Nullable
        public final ProductItem fromProductModel(@Nullable ProductModel productModel) {
            // A null model yields a null item rather than an empty one, so callers must handle a
            // null result.
            if (productModel == null) {
                return null;
            }
            ProductItem productItem = new ProductItem();
            productItem.setUuid(productModel.getUuid());
            // Each nullable string from the model is replaced by an empty string before its setter
            // is called, because the setter's non-null check would otherwise throw.
            String name = productModel.getName();
            if (name == null) {
                name = "";
            }
            productItem.setName(name);
            String goodsUuid = productModel.getGoodsUuid();
            if (goodsUuid == null) {
                goodsUuid = "";
            }
            productItem.setGoodsUuid(goodsUuid);
            // Numeric, boolean and long values are copied as they come, so the model's commodity
            // type, points and times are not checked or clamped.
            productItem.setType(productModel.getCommodityType());
            String smallImg = productModel.getSmallImg();
            if (smallImg == null) {
                smallImg = "";
            }
            productItem.setImageUrl(smallImg);
            productItem.setExchangePoints(productModel.getExchangePoints());
            productItem.setSaleStatus(productModel.getSaleStatus());
            productItem.setShowTimeStyle(productModel.isShowTimeStyle());
            productItem.setCountDownStyle(productModel.isCountDownStyle());
            productItem.setOpeningTimeLong(productModel.getOpeningTimeLong());
            productItem.setExchangeUserType(productModel.getExchangeUserType());
            String cornerImage = productModel.getCornerImage();
            if (cornerImage == null) {
                cornerImage = "";
            }
            productItem.setCornerImageUrl(cornerImage);
            // displayStyle is not computed here; call computeDisplayStyle on the result if the
            // style must match showTimeStyle.
            return productItem;
        }
    }
}
