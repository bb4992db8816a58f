/*
 * Holds a private counter and label with no accessors.
 */
package com.evdaza.bank.model;

public class PlaceholderValues {

   private int counter;
   private String label;
}
