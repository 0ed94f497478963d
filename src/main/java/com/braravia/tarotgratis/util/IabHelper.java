/*
 * Wraps a BillingClient that connects once and then asks for the owned in-app purchases, passing
 * back only those whose signature checks out against the public key given at construction.
 * startSetup builds and connects the client, and it must run before queryInventoryAsync, which
 * otherwise finds billingClient null. Each step answers through its listener with an IabResult
 * built from the library's response code.
 */
package com.braravia.tarotgratis.util;

import android.content.Context;
import android.util.Base64;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.List;

/**
 * Connects to the Play Billing Library and lists the owned in-app purchases whose signature
 * verifies against the app's base64 public key.
 */
public class IabHelper {

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inventory);
    }

    private final Context context;
    private final String base64PublicKey;
    private BillingClient billingClient;

    public IabHelper(Context context, String base64PublicKey) {
        this.context = context;
        this.base64PublicKey = base64PublicKey;
    }

    /**
     * Each call builds a new client, replaces the field, and starts the connection; the listener
     * hears the setup response code whether it is a success or not.
     */
    public void startSetup(final OnIabSetupFinishedListener listener) {
        billingClient = BillingClient.newBuilder(context)
                .enablePendingPurchases()
                .setListener(new PurchasesUpdatedListener() {
                    public void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {
                        // No purchase flow is started by the app.
                    }
                })
                .build();
        billingClient.startConnection(new BillingClientStateListener() {
            public void onBillingSetupFinished(BillingResult result) {
                listener.onIabSetupFinished(new IabResult(result.getResponseCode()));
            }

            // A dropped connection is passed on to no listener.
            public void onBillingServiceDisconnected() {
            }
        });
    }

    public void queryInventoryAsync(final QueryInventoryFinishedListener listener) {
        // Only INAPP purchases are requested; the response code is handed on unchanged, alongside
        // the filtered inventory.
        billingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP, new PurchasesResponseListener() {
            public void onQueryPurchasesResponse(BillingResult result, List<Purchase> purchases) {
                listener.onQueryInventoryFinished(new IabResult(result.getResponseCode()),
                        verifiedInventory(purchases));
            }
        });
    }

    /** The purchases whose signature verifies; a key that does not decode verifies none. */
    Inventory verifiedInventory(List<Purchase> purchases) {
        Inventory inventory = new Inventory();
        for (Purchase purchase : purchases) {
            if (verify(purchase)) {
                inventory.addPurchase(purchase);
            }
        }
        return inventory;
    }

    /**
     * Checks an SHA1withRSA signature over the UTF-8 bytes of the purchase's original JSON,
     * decoding the X.509 public key again on every call.
     */
    private boolean verify(Purchase purchase) {
        try {
            Signature signature = Signature.getInstance("SHA1withRSA");
            signature.initVerify(KeyFactory.getInstance("RSA").generatePublic(
                    new X509EncodedKeySpec(Base64.decode(base64PublicKey, Base64.DEFAULT))));
            signature.update(purchase.getOriginalJson().getBytes(StandardCharsets.UTF_8));
            return signature.verify(Base64.decode(purchase.getSignature(), Base64.DEFAULT));
        } catch (Exception e) {
            return false;
        }
    }
}
