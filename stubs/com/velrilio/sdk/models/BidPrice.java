// Stand-in for the mediation SDK's bid price (com.velrilio.sdk, not served by any registry): the price
// an adapter reports for a bidding load, in cents of the currency.
package com.velrilio.sdk.models;

public class BidPrice {
    public static final String CNY = "CNY";

    private final String price;
    private final String currency;

    public BidPrice(String price) {
        this(price, CNY);
    }

    public BidPrice(String price, String currency) {
        this.price = price;
        this.currency = currency;
    }

    @Override
    public String toString() {
        return "BidPrice{price='" + price + "', currency='" + currency + "'}";
    }
}
