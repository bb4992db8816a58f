/*
 * Joins the shared request fields with the Request marker, so subclasses are transferable
 * requests.
 */
package app.common;

import java.io.Serializable;

public abstract class BaseRequest extends BaseRequestData implements Request, Serializable {
}
