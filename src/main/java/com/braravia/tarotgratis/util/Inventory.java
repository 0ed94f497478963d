package com.braravia.tarotgratis.util;

import com.android.billingclient.api.Purchase;

import java.util.HashSet;
import java.util.Set;

/**
 * The SKUs of the owned purchases whose signature was verified.
 */
public class Inventory {

    private final Set<String> skus = new HashSet<>();

    void addPurchase(Purchase purchase) {
        skus.addAll(purchase.getSkus());
    }

    public boolean hasPurchase(String sku) {
        return skus.contains(sku);
    }
}
