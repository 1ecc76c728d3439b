// Stand-in for the VPN SDK (not served by any registry): see README, "Stand-ins".
package com.keepsolid.androidkeepsolidcommon.commonsdk.entities;

/** A store purchase to validate: its JSON (INAPP_PURCHASE_DATA, INAPP_DATA_SIGNATURE) and an id. */
public class KSPurchaseItem {
    private final String json;
    private final String id;
    private final boolean subscription;

    public KSPurchaseItem(String json, String id, boolean subscription) {
        this.json = json;
        this.id = id;
        this.subscription = subscription;
    }

    public String getJson() {
        return json;
    }

    public String getId() {
        return id;
    }

    public boolean isSubscription() {
        return subscription;
    }
}
