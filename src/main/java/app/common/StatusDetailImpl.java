/*
 * Serializable status detail backed by a ServiceError. Category, code and name always come from
 * that error. Value, description and items are held locally, and the description falls back to the
 * error's own text.
 */
package app.common;

import java.io.Serializable;

public class StatusDetailImpl implements StatusDetail, Serializable {
    private static final long serialVersionUID = 1L;


    /**
     * Leaves value, description and items null. A null status makes getCategory, getCode and
     * getName throw NullPointerException, since each delegates to it.
     */
    public StatusDetailImpl(ServiceError status) {
        this.statusCode = status;
    }

    public void setItems(StatusItem[] items) {
        this.items = items;
    }

    @Override
    public Severity getCategory() {
        return statusCode.getCategory();
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public String getCode() {
        return statusCode.getCode();
    }

    /**
     * Uses the locally set description unless TextUtils.isBlank reports it blank; in that case the
     * ServiceError's description is returned.
     */
    @Override
    public String getDescription() {
        return TextUtils.isBlank(description) ? statusCode.getDescription() : description;
    }

    @Override
    public String getName() {
        return statusCode.getName();
    }

    /**
     * Returns the stored array itself, so a caller that changes its elements changes this detail's
     * items too.
     */
    @Override
    public StatusItem[] getItems() {
        return items;
    }

    @Override
    public String getValue() {
        return value;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public StatusDetailImpl(ServiceError statusCode, String value) {
        this.statusCode = statusCode;

        this.value = value;
    }


    private ServiceError statusCode;
    private StatusItem[] items;
    private String value;
    private String description;
}
