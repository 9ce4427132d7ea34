/*
 * Billing result listener for the home screen. When b() on the result is 0 and exactly one entry
 * arrives, it builds a parameter object from that entry and the a() value of the first element in
 * its d() list. That object goes into a one-item ImmutableList, and the built flow parameters are
 * passed to the activity's billingClient.b. If d() is null or empty, the error string is shown as
 * a long toast.
 */
package gps.map.location.field.area.measurement.geo.land.distance.calculator.activity;

import android.widget.Toast;

import com.android.billingclient.api.e_2;
import com.android.billingclient.api.f_2;
import com.android.billingclient.api.h_2;
import com.android.billingclient.api.i_2;
import com.google.common.collect.ImmutableList;

import gps.map.location.field.area.measurement.geo.land.distance.calculator.R;

import java.util.List;

// ╔══════════════════════════════════════════════════════════════╗
// ║  Billing callback: builds the flow for the first offer     ║
// ╚══════════════════════════════════════════════════════════════╝
final class PurchaseUpdateListener implements i_2 {
    final HomeActivity activity;

    PurchaseUpdateListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(f_2 billingResult, List<h_2> purchases) {
        // Any other outcome, including an empty list or two entries, returns without a message.
        if (billingResult.b() != 0 || purchases.size() <= 0 || purchases.size() != 1) return;

        if (purchases.get(0).d() != null && purchases.get(0).d().size() > 0) {
            h_2.c_2 product = (h_2.c_2) purchases.get(0).d().get(0);
            String productToken = product.a();
            e_2.b_2.a_2 productParams = new e_2.b_2.a_2();
            productParams.c(purchases.get(0));
            productParams.b(productToken);
            ImmutableList<e_2.b_2> paramsList = ImmutableList.of(productParams.a());
            e_2.a_2 flowParamsBuilder = e_2.a();
            flowParamsBuilder.b(paramsList);
            e_2 flowParams = flowParamsBuilder.a();
            activity.billingClient.b(activity, flowParams);
        } else {
            String errorMsg = activity.getString(R.string.error);
            Toast.makeText(activity, errorMsg, Toast.LENGTH_LONG).show();
        }
    }
}
