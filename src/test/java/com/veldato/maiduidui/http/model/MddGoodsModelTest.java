package com.veldato.maiduidui.http.model;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MddGoodsModelTest {

    @Test
    public void aPartnerGoodWithoutBrandPriceGetsTheFallbackDiscount() {
        // Non-brand goods carry only the partner price; the brand price stays null.
        MddGoodsModel goods = new MddGoodsModel();
        goods.setSalePrice("18");

        assertEquals("-1", goods.getDiscountAmount());
    }
}
