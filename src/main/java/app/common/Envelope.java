/*
 * Serializable holder for one request-data body, read and written through a generic accessor pair.
 */
package app.common;

import java.io.Serializable;

public interface Envelope<E extends RequestData> extends Serializable {
    void setBody(E e);

    E getBody();
}
