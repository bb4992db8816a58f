/*
 * Adds an int selection index to AccountsWithStatusResponse; it is 0 until set.
 */
package com.teldetra.mobile.client;

public class SelectionIndexRequest extends AccountsWithStatusResponse {

	private int selectionIndex;

	public void setSelectionIndex(int selectionIndex) {
		this.selectionIndex = selectionIndex;
	}

	public int getSelectionIndex() {
		return selectionIndex;
	}
}
