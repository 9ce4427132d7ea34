// Stand-in for Play Billing's ProductDetails under its short names: a product and its offers, d(); an
// offer, c_2, gives its token with a().
package com.android.billingclient.api;

import java.util.List;

public class h_2 {

    final String productId;
    private final List<c_2> offers;

    public h_2(String productId, List<c_2> offers) {
        this.productId = productId;
        this.offers = offers;
    }

    public List<c_2> d() {
        return offers;
    }

    public static class c_2 {

        private final String offerToken;

        public c_2(String offerToken) {
            this.offerToken = offerToken;
        }

        public String a() {
            return offerToken;
        }
    }
}
