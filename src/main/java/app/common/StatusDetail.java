/*
 * Status item that can also hold an array of further status items.
 */
package app.common;

public interface StatusDetail extends StatusItem {

    StatusItem[] getItems();
}
