/*
 * Field annotation kept at runtime that holds a default mismatch message, a resource id defaulting
 * to zero, and an order.
 */
package com.mobsandgeeks.saripaar.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface OldPassword {
    String message() default "Passwords don't match";
    int messageResId() default 0;
    /**
     * Has no default, so each use must set it.
     */
    int order();
}
