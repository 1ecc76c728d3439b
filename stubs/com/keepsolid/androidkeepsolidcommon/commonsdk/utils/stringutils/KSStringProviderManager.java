// Stand-in for the VPN SDK (not served by any registry): see README, "Stand-ins".
package com.keepsolid.androidkeepsolidcommon.commonsdk.utils.stringutils;

/** Holds the app's string provider for the SDK. */
public class KSStringProviderManager {
    private static final KSStringProviderManager INSTANCE = new KSStringProviderManager();
    private KSStringProvider provider;

    public static KSStringProviderManager getInstance() {
        return INSTANCE;
    }

    public void init(KSStringProvider provider) {
        this.provider = provider;
    }
}
