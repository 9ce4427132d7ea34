// Stand-in for Play Billing's BillingResult under its short name: a response code, b() (0 OK, 1 user
// cancelled, 3 billing unavailable).
package com.android.billingclient.api;

public class f_2 {

    private final int responseCode;

    public f_2(int responseCode) {
        this.responseCode = responseCode;
    }

    public int b() {
        return responseCode;
    }
}
