/*
 * Runtime-retained field annotation holding a default message, a zero default resource id, a
 * required order and a trim flag.
 */
package com.mobsandgeeks.saripaar.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface SpinnerRequired {

    String message() default "This field is required.";

    int messageResId() default 0;

    int order();

    /**
     * Unless a use sets it to false, the trim flag is true.
     */
    boolean trim() default true;
}
