// Stand-in for Play Billing's BillingFlowParams under its short names: a() its builder, a_2.b the
// product list, b_2 one product and its offer token (builder b_2.a_2: c product, b token, a build).
package com.android.billingclient.api;

import java.util.List;

public class e_2 {

    final List<b_2> products;

    private e_2(List<b_2> products) {
        this.products = products;
    }

    public static a_2 a() {
        return new a_2();
    }

    public static class a_2 {

        private List<b_2> products;

        public a_2 b(List<b_2> products) {
            this.products = products;
            return this;
        }

        public e_2 a() {
            return new e_2(products);
        }
    }

    public static class b_2 {

        final h_2 product;
        final String offerToken;

        private b_2(h_2 product, String offerToken) {
            this.product = product;
            this.offerToken = offerToken;
        }

        public static class a_2 {

            private h_2 product;
            private String offerToken;

            public a_2 c(h_2 product) {
                this.product = product;
                return this;
            }

            public a_2 b(String offerToken) {
                this.offerToken = offerToken;
                return this;
            }

            public b_2 a() {
                return new b_2(product, offerToken);
            }
        }
    }
}
