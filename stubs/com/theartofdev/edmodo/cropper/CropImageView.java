/*
 * Stand-in for the image cropper library (see CropImage): the guideline choices of its crop view.
 */
package com.theartofdev.edmodo.cropper;

public class CropImageView {
    public enum Guidelines { OFF, ON_TOUCH, ON }
}
