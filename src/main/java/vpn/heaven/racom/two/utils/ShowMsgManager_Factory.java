/*
 * Dagger factory that builds a ShowMsgManager from a Context. get() reads the provider afresh on
 * every call, while newInstance takes a Context already resolved.
 */
package vpn.heaven.racom.two.utils;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShowMsgManager_Factory implements Factory<ShowMsgManager> {
  private final Provider<Context> contextProvider;

  public ShowMsgManager_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ShowMsgManager get() {
    return new ShowMsgManager(contextProvider.get());
  }

  /**
   * create only wraps the provider, so no Context is read until get() runs.
   */
  public static ShowMsgManager_Factory create(Provider<Context> contextProvider) {
    return new ShowMsgManager_Factory(contextProvider);
  }

  public static ShowMsgManager newInstance(Context context) {
    return new ShowMsgManager(context);
  }
}
