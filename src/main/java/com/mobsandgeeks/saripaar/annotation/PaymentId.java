/*
 * Runtime field annotation with a default message, a message resource id defaulting to zero, and
 * an order value.
 */
package com.mobsandgeeks.saripaar.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PaymentId {
    String message() default "id is not valid";
    int messageResId() default 0;
    /**
     * There is no default, so every annotated field must provide it.
     */
    int order();
}
