/*
 * Runtime-visible field annotation carrying an error message, a message resource id defaulting to
 * zero, a mandatory order, and a trim flag.
 */
package com.mobsandgeeks.saripaar.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface OnlyContainsLatinChars {

    String message() default "This field must contains latin char only.";

    int messageResId() default 0;

    int order();

    /**
     * The trim flag defaults to true; a use may set it to false.
     */
    boolean trim() default true;
}
