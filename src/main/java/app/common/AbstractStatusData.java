/*
 * Pairs the shared request fields with one settable status detail, so each subclass carries both
 * request metadata and an outcome.
 */
package app.common;

public abstract class AbstractStatusData extends BaseRequestData implements StatusData {
    @Override
    public StatusDetail getStatus() {
        return status;
    }

    @Override
    public void setStatus(StatusDetail status) {
        this.status = status;
    }

    private StatusDetail status;
}
