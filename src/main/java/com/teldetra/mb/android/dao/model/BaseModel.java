/*
 * Empty serializable base class extended by ServerKey, TransactionLog and MessageFlow.
 */
package com.teldetra.mb.android.dao.model;

import java.io.Serializable;

public abstract class BaseModel implements Serializable {

}
