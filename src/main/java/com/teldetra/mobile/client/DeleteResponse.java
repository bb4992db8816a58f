package com.teldetra.mobile.client;

import app.common.AbstractStatusData;

/**
 * Reply to a delete request: the inherited status only.
 */
public class DeleteResponse extends AbstractStatusData {
}
