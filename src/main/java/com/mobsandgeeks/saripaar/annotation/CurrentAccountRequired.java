/*
 * Runtime field annotation carrying an error message, a message resource id defaulting to zero, a
 * mandatory order, and a trim flag.
 */
package com.mobsandgeeks.saripaar.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface CurrentAccountRequired {
    String message() default "This account must be current account.";

    int messageResId() default 0;

    int order();

    /**
     * The trim flag defaults to true when a use omits it.
     */
    boolean trim() default true;
}
