/*
 * Runtime-visible annotation for fields that carries an error message, an optional message
 * resource id and an order value.
 */
package com.mobsandgeeks.saripaar.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Bank {
    String message() default "Bank is required";
    int messageResId() default 0;
    /**
     * There is no default, so every use of the annotation must give an order.
     */
    int order();
}
