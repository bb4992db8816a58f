/*
 * Status-data wrapper around one TransactionRequest entity; the field is package-private, so
 * classes in this package can read it directly.
 */
package com.teldetra.mobile.client;

import app.common.AbstractStatusData;
import com.teldetra.mobile.common.TransactionRequest;

/**
 * @param <E>
 *            type of entity model
 */
public class ModelEntityHolder<E extends TransactionRequest> extends AbstractStatusData {
	
	E entity;

	public E getEntity() {
		return entity;
	}


	public void setEntity(E entity) {
		this.entity = entity;
	}

}
