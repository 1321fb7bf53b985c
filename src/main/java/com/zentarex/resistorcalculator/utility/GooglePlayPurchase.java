/*
 * Sells one in-app product, identified by its SKU, through the Play Billing client and reports the
 * outcome to listeners. The constructor builds the client with this object as the purchase
 * listener and starts connecting. openGooglePlay looks up the product's details and launches the
 * purchase screen, or shows an error toast if the client is not ready yet. The billing library
 * then calls onPurchasesUpdated, which acknowledges the purchase and calls boughtProduct on each
 * listener, or productAlreadyOwned when the item is already owned.
 */
package com.zentarex.resistorcalculator.utility;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.zentarex.resistorcalculator.R;

import java.util.ArrayList;
import java.util.List;

public class GooglePlayPurchase implements PurchasesUpdatedListener {

    private AppCompatActivity activity;
    private ShortToast shortToast;
    private BillingClient billingClient;
    private String sku;
    /**
     * Called in the order they were added; both kinds of callback go to every listener.
     */
    private ArrayList<IGooglePlayPurchase> listeners = new ArrayList<>();

    public GooglePlayPurchase(AppCompatActivity activity, String sku) {
        this.activity = activity;
        this.sku = sku;
        this.shortToast = new ShortToast(activity.getApplicationContext());
        initializeBillingClient();
    }

    public void addListener(IGooglePlayPurchase listener) {
        this.listeners.add(listener);
    }

    /**
     * Readiness is checked on each call rather than tracked, so a call soon after construction can
     * come before the connection is set up and show the error toast.
     */
    public void openGooglePlay() {
        if (this.billingClient.isReady()) {
            List<String> skuList = new ArrayList<> ();
            skuList.add(this.sku);
            final SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
            params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
            // The query is asynchronous; the flow starts only when the details list is non-empty
            // and the response is OK, and only its first entry is used since a single SKU was
            // requested.
            billingClient.querySkuDetailsAsync(params.build(), new SkuDetailsResponseListener() {
                @Override
                public void onSkuDetailsResponse(@NonNull BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                    if (skuDetailsList != null && !skuDetailsList.isEmpty()) {
                        if (billingResult.getResponseCode() == BillingResponseCode.OK) {
                            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build();
                            billingClient.launchBillingFlow(activity, billingFlowParams);
                        }
                    }
                }
            });
        } else {
            this.shortToast.setText(this.activity.getString(R.string.error));
            this.shortToast.show();
        }
    }

    /**
     * Receives billing flow results through setListener(this). Only the first purchase in the list
     * is acknowledged. Listeners hear boughtProduct as soon as the acknowledgement request is
     * sent, not when it completes; other response codes, such as a cancelled purchase, reach no
     * listener.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, @Nullable List<Purchase> purchases) {
        if (purchases != null && billingResult.getResponseCode() == BillingResponseCode.OK){
            acknowledgePurchase(purchases.get(0));
            boughtProduct();
        } else if (billingResult.getResponseCode() == BillingResponseCode.ITEM_ALREADY_OWNED){
            productAlreadyBought();
        }
    }

    private void acknowledgePurchase(Purchase purchase) {
        // Already acknowledged purchases are skipped; the request is keyed by the purchase token.
        if (!purchase.isAcknowledged()) {
            AcknowledgePurchaseParams acknowledgePurchaseParams =
                    AcknowledgePurchaseParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();
            billingClient.acknowledgePurchase(acknowledgePurchaseParams, new AcknowledgePurchaseResponseListener() {
                @Override
                public void onAcknowledgePurchaseResponse(@NonNull BillingResult billingResult) {

                }
            });
        }
    }

    private void initializeBillingClient() {
        // The builder gets the application context, while launchBillingFlow later uses the
        // activity itself.
        this.billingClient = BillingClient.newBuilder(this.activity.getApplicationContext()).enablePendingPurchases().setListener(this).build();

        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(@NonNull BillingResult billingResult) {

            }

            @Override
            public void onBillingServiceDisconnected() {

            }
        });
    }

    private void boughtProduct() {
        for (IGooglePlayPurchase listener : this.listeners) {
            listener.boughtProduct();
        }
    }

    private void productAlreadyBought() {
        for (IGooglePlayPurchase listener : this.listeners) {
            listener.productAlreadyOwned();
        }
    }

}
