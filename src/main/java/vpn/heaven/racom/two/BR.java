package vpn.heaven.racom.two;

/**
 * Ids of the data-binding variables; model is the only one the layouts declare.
 */
public class BR {
  public static final int _all = 0;

  /**
   * These ids must match setVariable in the bindings and InnerBrLookup in the mapper.
   */
  public static final int model = 1;
}
