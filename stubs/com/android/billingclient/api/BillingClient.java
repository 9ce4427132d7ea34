// Stand-in for Play Billing's BillingClient (a store service; there is no store here). A product query
// answers "billing unavailable" with no products unless a test armed them with offerNextQuery(...); a
// launched purchase flow ends unpaid (user cancelled) unless a test armed payNextFlow(). Results arrive
// on the main looper, as the service's do.
package com.android.billingclient.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class BillingClient {

    /** Hears how a purchase flow ended, with the products bought. */
    public interface PurchasesUpdatedListener {
        void onPurchasesUpdated(f_2 billingResult, List<String> products);
    }

    private static List<h_2> nextProducts;
    private static boolean payNextFlow;

    private final Handler mainThread = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener listener;

    public BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    /** Test-facing: the next product query (one only) finds these products. */
    public static void offerNextQuery(h_2... products) {
        nextProducts = Arrays.asList(products);
    }

    /** Test-facing: the next purchase flow (one only) ends with the product bought. */
    public static void payNextFlow() {
        payNextFlow = true;
    }

    public void queryProductDetails(String productId, i_2 detailsListener) {
        List<h_2> products = nextProducts;
        nextProducts = null;
        mainThread.post(() -> detailsListener.a(new f_2(products == null ? 3 : 0), products == null ? new ArrayList<>() : products));
    }

    /** launchBillingFlow: the store's purchase sheet for the flow's product. */
    public f_2 b(Activity activity, e_2 flowParams) {
        boolean paid = payNextFlow;
        payNextFlow = false;
        String productId = flowParams.products.get(0).product.productId;
        mainThread.post(() -> listener.onPurchasesUpdated(new f_2(paid ? 0 : 1), paid ? Collections.singletonList(productId) : null));
        return new f_2(0);
    }
}
