/*
 * Subclass of SelectionIndexRequest that adds nothing of its own.
 */
package com.teldetra.mobile.client;

public class SecondTabletChecksumRequest extends SelectionIndexRequest {
}
