/*
 * Contract pairing a yes/no test on an object with a transformation of it, both on untyped values.
 */
package app.common;

public interface ObjectFilter {
    boolean accept(Object obj);

    Object transform(Object obj);
}
