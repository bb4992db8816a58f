/*
 * Field annotation, kept at runtime, that holds a default error message, a resource id and a
 * mandatory order.
 */
package com.mobsandgeeks.saripaar.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Card {
    String message() default "Card is not valid";
    int messageResId() default 0;
    /**
     * Every use must supply this value because it has no default.
     */
    int order();
}
