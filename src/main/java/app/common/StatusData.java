/*
 * Request data that also carries a status detail and is marked storable.
 */
package app.common;

public interface StatusData extends RequestData, Storable {

    StatusDetail getStatus();

    void setStatus(StatusDetail statusDetails);
}
