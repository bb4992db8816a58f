/*
 * Runtime-retained annotation, limited to methods, that attaches an int which reflection can read
 * back from the method.
 */
package app.methodmeta;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import meta.KeepAnnotation;

/**
 * Associates an int value with the annotated method.
 */
@KeepAnnotation
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface CodeAnnotation {

    /**
     * Required, because no default value is declared.
     */
    int value();
}
