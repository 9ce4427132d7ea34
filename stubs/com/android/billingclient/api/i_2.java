// Stand-in for Play Billing's ProductDetailsResponseListener under its short names.
package com.android.billingclient.api;

import java.util.List;

public interface i_2 {

    void a(f_2 billingResult, List<h_2> productDetails);
}
