package com.braravia.tarotgratis.util;

import com.android.billingclient.api.BillingClient;

/**
 * The outcome of a billing call: the Play Billing response code.
 */
public class IabResult {

    private final int response;

    public IabResult(int response) {
        this.response = response;
    }

    public boolean isSuccess() {
        return response == BillingClient.BillingResponseCode.OK;
    }

    public boolean isFailure() {
        return !isSuccess();
    }
}
