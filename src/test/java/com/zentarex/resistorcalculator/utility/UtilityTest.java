package com.zentarex.resistorcalculator.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.zentarex.resistorcalculator.MainActivity;
import com.zentarex.resistorcalculator.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UtilityTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void appInformationReadsNameAndVersion() {
        AppInformation appInformation = new AppInformation(this.context);
        // Both strings depend on the app's resources and version setting, so changing either
        // breaks this test.
        assertEquals("Resistor Calculator", appInformation.getName());
        assertEquals("Version 1.0", appInformation.getVersionNumber());
    }

    @Test
    public void copyRightSpansFromThePublicationYear() {
        // Uses the current year so the test holds in any year. A publication in this year prints
        // one year, and an earlier one prints a range ending now.
        int year = Calendar.getInstance().get(Calendar.YEAR);
        assertEquals("\u00A9 " + year, new CopyRight(year).getCopyRight());
        assertEquals("\u00A9 2019 - " + year, new CopyRight(2019).getCopyRight());
    }

    @Test
    public void preferencesAreReadBack() {
        MyPreferences preferences = new MyPreferences(this.context);
        preferences.setStringPreferences("string", "value");
        preferences.setIntPreferences("int", 4);
        preferences.setBoolPreferences("bool", true);
        assertEquals("value", preferences.getStringPreferences("string", ""));
        assertEquals(4, preferences.getIntPreferences("int", 0));
        assertTrue(preferences.getBoolPreferences("bool", false));
        // The AD_FREE key is never written here, so this reads AD_FREE_DEFAULT, which the test
        // expects to be false.
        assertFalse(preferences.getBoolPreferences(MyPreferences.AD_FREE, MyPreferences.AD_FREE_DEFAULT));
    }

    @Test
    public void withoutPlayStoreNoPurchaseStarts() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        GooglePlayPurchase purchase = new GooglePlayPurchase(activity, "ad_free");
        // Lets any main-looper work posted so far run before openGooglePlay is called.
        ShadowLooper.idleMainLooper();
        purchase.openGooglePlay();
        // No Play billing service exists under Robolectric, so the helper shows the error toast
        // and starts no activity.
        assertEquals(activity.getString(R.string.error), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void purchaseUpdatesTellTheListeners() throws Exception {
        GooglePlayPurchase purchase = new GooglePlayPurchase(Robolectric.buildActivity(MainActivity.class).setup().get(), "ad_free");
        final List<String> calls = new ArrayList<>();
        purchase.addListener(new IGooglePlayPurchase() {
            @Override
            public void boughtProduct() {
                calls.add("bought");
            }

            @Override
            public void productAlreadyOwned() {
                calls.add("owned");
            }
        });
        // A purchase in JSON for the same product id the helper was created with, not yet
        // acknowledged.
        List<Purchase> purchases = Collections.singletonList(new Purchase(
                "{\"productId\":\"ad_free\",\"purchaseToken\":\"token\",\"purchaseState\":1,\"acknowledged\":false}", "signature"));
        // OK with purchases maps to boughtProduct, ITEM_ALREADY_OWNED maps to productAlreadyOwned
        // even with a null list, and USER_CANCELED calls neither, so exactly two calls are
        // recorded, in this order.
        purchase.onPurchasesUpdated(result(BillingResponseCode.OK), purchases);
        purchase.onPurchasesUpdated(result(BillingResponseCode.ITEM_ALREADY_OWNED), null);
        purchase.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED), purchases);
        assertEquals(List.of("bought", "owned"), calls);
    }

    /**
     * Builds a BillingResult that carries only a response code, the one field these calls vary.
     */
    private BillingResult result(int responseCode) {
        return BillingResult.newBuilder().setResponseCode(responseCode).build();
    }
}
