/*
 * Supplies the API client to the injection graph through one shared, stateless factory instance.
 * Every get call builds a new client, so nothing is cached between calls.
 */
package vpn.heaven.racom.two.network;

import dagger.internal.Factory;

public final class KeepSolidApi_Factory implements Factory<KeepSolidApi> {
    private static final KeepSolidApi_Factory INSTANCE = new KeepSolidApi_Factory();

    @Override
    public KeepSolidApi get() {
        return newInstance();
    }

    public static KeepSolidApi_Factory create() {
        return INSTANCE;
    }

    public static KeepSolidApi newInstance() {
        return new KeepSolidApi();
    }
}
