/*
 * Exercises in-app billing under Robolectric where no billing store answers. App start-up must
 * leave ads on, and setup and inventory queries must report failure. A purchase counts only when
 * its JSON is signed with the RSA private key that matches the helper's public key. Callbacks are
 * captured into arrays and delivered by idling the main looper before each check, and the signing
 * helpers make real 2048-bit keys so signature checks run in full.
 */
package com.braravia.tarotgratis.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.util.Base64;

import com.android.billingclient.api.Purchase;
import com.braravia.tarotgratis.TarotApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class BillingTest {

    /**
     * Minimal purchase JSON. The signature is computed over these exact characters, so any change
     * to them, such as the token swap below, breaks the match.
     */
    private static final String JSON = "{\"orderId\":\"GPA.1\",\"productId\":\"no_advertising\","
            + "\"purchaseState\":0,\"purchaseToken\":\"token\"}";

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void noStoreLeavesAdsOn() {
        // noAds is static and so shared across tests in the same JVM; it is reset here so a true
        // left by another test cannot leak into this check.
        TarotApplication.noAds = false;
        ((TarotApplication) context).initBilling();
        // Callbacks posted to the main looper run only when it is idled, so asserting before this
        // would check the flag before billing had answered.
        ShadowLooper.idleMainLooper();
        assertFalse(TarotApplication.noAds);
    }

    @Test
    public void setupAndInventoryReportTheMissingStore() {
        IabHelper helper = new IabHelper(context, "YOUR_BASE64_ENCODED_PUBLIC_KEY");
        // One-slot arrays let the lambdas hand results back, because locals captured by a lambda
        // must be effectively final.
        IabResult[] setup = new IabResult[1];
        helper.startSetup(result -> setup[0] = result);
        ShadowLooper.idleMainLooper();
        assertTrue(setup[0].isFailure());
        assertFalse(setup[0].isSuccess());

        Object[] query = new Object[2];
        helper.queryInventoryAsync((result, inventory) -> {
            query[0] = result;
            query[1] = inventory;
        });
        ShadowLooper.idleMainLooper();
        assertTrue(((IabResult) query[0]).isFailure());
        // The inventory is expected to be non-null even when the query fails; a null here would
        // throw instead of letting the assertion pass.
        assertFalse(((Inventory) query[1]).hasPurchase("no_advertising"));
    }

    @Test
    public void purchaseSignedWithTheKeyCounts() throws Exception {
        KeyPair pair = newKeyPair();
        Purchase purchase = new Purchase(JSON, sign(pair, JSON));
        assertTrue(owned(key(pair), purchase));
        // replace swaps only the token value, since "purchaseToken" has a capital T, so the old
        // signature no longer matches the changed JSON.
        assertFalse(owned(key(pair), new Purchase(JSON.replace("token", "other"), purchase.getSignature())));
    }

    @Test
    public void purchaseSignedWithAnotherKeyOrUncheckableDoesNotCount() throws Exception {
        KeyPair pair = newKeyPair();
        Purchase purchase = new Purchase(JSON, sign(newKeyPair(), JSON));
        assertFalse(owned(key(pair), purchase));
        // The literal key string is not an encoded RSA key, so no signature can be checked against
        // it and even a correctly signed purchase must not count.
        assertFalse(owned("YOUR_BASE64_ENCODED_PUBLIC_KEY", new Purchase(JSON, sign(pair, JSON))));
    }

    /**
     * A new helper per call verifies the one purchase against the given key; the result is whether
     * the no_advertising product survives that check.
     */
    private boolean owned(String key, Purchase purchase) {
        return new IabHelper(context, key).verifiedInventory(Collections.singletonList(purchase))
                .hasPurchase("no_advertising");
    }

    private static KeyPair newKeyPair() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        return generator.generateKeyPair();
    }

    private static String key(KeyPair pair) {
        // getEncoded gives the X.509 form of the public key, and NO_WRAP keeps the Base64 text on
        // one line with no newline characters.
        return Base64.encodeToString(pair.getPublic().getEncoded(), Base64.NO_WRAP);
    }

    private static String sign(KeyPair pair, String data) throws Exception {
        // SHA-1 with RSA over the UTF-8 bytes of the same string the Purchase is built from, so
        // the data signed and the data checked are identical.
        Signature signature = Signature.getInstance("SHA1withRSA");
        signature.initSign(pair.getPrivate());
        signature.update(data.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
    }
}
