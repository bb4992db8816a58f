/*
 * Names the side, left or right, that padding is applied on.
 */
package app.common;

public enum PadSide {
    LEFT, RIGHT
}
