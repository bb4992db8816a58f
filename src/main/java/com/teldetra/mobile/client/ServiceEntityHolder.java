package com.teldetra.mobile.client;

import app.common.BaseRequest;
import com.teldetra.mobile.common.TransactionRequest;

/**
 * @param <E>
 *            type of entity model
 */
public class ServiceEntityHolder<E extends TransactionRequest> extends BaseRequest {

	/**
	 * Package-private. It stays null until setEntity is called.
	 */
	E entity;

	public E getEntity() {
		return entity;
	}

	public void setEntity(E entity) {
		this.entity = entity;
	}

	/** Same value as getEntity. */
	public E getRequest() {
		return getEntity();
	}
}
