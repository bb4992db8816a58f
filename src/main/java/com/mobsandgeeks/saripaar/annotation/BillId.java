/*
 * Runtime-visible annotation for fields with a default message, a message resource id defaulting
 * to zero, and an order.
 */
package com.mobsandgeeks.saripaar.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface BillId {
    String message() default "id is not valid";
    int messageResId() default 0;
    /**
     * Has no default, so each annotated field must state its order.
     */
    int order();
}
