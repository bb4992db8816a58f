package com.teldetra.mobile.client;

import java.io.Serializable;

import org.apache.commons.lang.StringUtils;

/**
 * represents an enum that indicates the status of guarantee
 */
public enum GuaranteeStatus implements Serializable {
    /** No guarantee status. */
    NO_GUARANTEE(1, "این چک فاقد ضمانت می باشد."),
    /** The guarantee process is in progress. */
    IN_PROGRESS(2, "فرایند ضمانت در جریان است."),
    /** The guarantee process finished incomplete. */
    FINISHED_INCOMPLETE(3, "فرایند ضمانت ناتمام خاتمه یافته است."),
    /**
     * The guarantee process finished and all guarantors have guaranteed.
     */
    FINISHED_ALL_HAVE_GUARANTEED(4, "فرایند ضمانت اتمام و همه ضامن ها ضمانت کرده اند."),
    /**
     * The guarantee process finished and some guarantors have rejected.
     */
    FINISHED_SOME_HAVE_REJECTED(5, "فرایند ضمانت اتمام و برخی ضامن ها ضمانت را رد کرده اند.");

    /**
     * Numeric code from 1 to 5. findByCode matches it as text.
     */
    private Integer code;
    /**
     * Persian display text, returned as given by getDescription.
     */
    private String  description;

    private GuaranteeStatus(final Integer code, final String description) {
        this.code = code;
        this.description = description;
    }

    /**
     * Finds guarantee status with input code.
     * 
     * @param code - the code of the type
     * @return the matching status, or null if none matches
     */
    public static GuaranteeStatus findByCode(final String code) {

        // Null or empty input returns null before the search.
        if (StringUtils.isEmpty(code)) {
            return null;
        }

        for (final GuaranteeStatus guaranteeStatus : GuaranteeStatus.values()) {
            // Compares the decimal text exactly. "3" finds FINISHED_INCOMPLETE, while " 3" or "03"
            // find nothing and return null.
            if (String.valueOf(guaranteeStatus.getCode()).equals(code)) {
                return guaranteeStatus;
            }
        }
        return null;
    }

    /**
     * @return the code
     */
    public Integer getCode() {
        return this.code;
    }

    /**
     * @return the description
     */
    public String getDescription() {
        return this.description;
    }
}
