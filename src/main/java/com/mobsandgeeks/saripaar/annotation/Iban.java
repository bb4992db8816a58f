/*
 * Runtime field annotation carrying a default error message, a message resource id and an order
 * value.
 */
package com.mobsandgeeks.saripaar.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Iban {
    String message() default "ban don't match bank";
    int messageResId() default 0;
    /**
     * Every use must give this value because it has no default.
     */
    int order();
}
