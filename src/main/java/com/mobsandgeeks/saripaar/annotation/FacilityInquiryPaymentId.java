/*
 * Field annotation visible at runtime that holds a default message, a resource id defaulting to
 * zero, and an order.
 */
package com.mobsandgeeks.saripaar.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface FacilityInquiryPaymentId {
    String message() default "id is not valid";
    int messageResId() default 0;
    /**
     * Has no default, so every annotated field must provide it.
     */
    int order();
}
