package com.garlano.mynewsfree;

/**
 * Ids of the bindable properties used by data binding.
 */
public class BR {
  public static final int _all = 0;

  /**
   * _all is id 0; clickHandler must stay 1 everywhere.
   */
  public static final int clickHandler = 1;
}
