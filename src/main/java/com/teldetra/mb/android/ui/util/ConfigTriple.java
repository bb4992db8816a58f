/*
 * Mutable holder for three strings, read and written through plain getters and setters with no
 * checks, so nulls are kept as given.
 */
package com.teldetra.mb.android.ui.util;

public class ConfigTriple {

  private String firstValue;
  private String secondValue;
  private String thirdValue;

  /**
   * Stores the three arguments in order, without copying or validation.
   */
  public ConfigTriple(String first, String second, String third) {
    this.firstValue = first;
    this.secondValue = second;
    this.thirdValue = third;
  }

  public String getThirdValue() {
    return thirdValue;
  }


  public String getSecondValue() {
    return secondValue;
  }


  public String getFirstValue() {
    return firstValue;
  }

  public void setThirdValue(String thirdValue) {
    this.thirdValue = thirdValue;
  }


  public void setSecondValue(String secondValue) {
    this.secondValue = secondValue;
  }


  public void setFirstValue(String firstValue) {
    this.firstValue = firstValue;
  }

}
