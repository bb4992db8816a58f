/*
 * Fixed int ids that data binding takes to name which layout variable to set or which property
 * changed. Each value must stay unique, and code that binds these variables refers to them by
 * these constants.
 */
package com.evdaza.preLogin;

/**
 * Ids of the data-binding variables of this module's layouts, in the order the mapper's name table gives
 * them. _all stands for every property of an observed object at once.
 */
public class BR {
  public static final int _all = 0;

  public static final int cardInfo = 1;

  public static final int cardListener = 2;

  public static final int contactClick = 3;

  public static final int contactInfo = 4;

  public static final int menuClick = 5;

  public static final int menuInfo = 6;

  public static final int transactionItem = 7;

  public static final int ussdClick = 8;

  public static final int ussdInfo = 9;
}
