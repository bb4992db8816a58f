/*
 * Abstract subclass of AbstractStatusData that adds no members of its own.
 */
package com.teldetra.mobile.client;

import app.common.AbstractStatusData;

public abstract class RequestBase extends AbstractStatusData {
}
