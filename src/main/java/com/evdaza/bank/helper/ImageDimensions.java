/*
 * Lazily reads an image file's pixel size: the first call to either getter decodes only the file
 * bounds with BitmapFactory, without allocating pixels, and stores both width and height for later
 * calls.
 */
package com.evdaza.bank.helper;

import android.graphics.BitmapFactory;

public class ImageDimensions implements Dimensioned {
    private String path;
    private int height;
    private int width;

    public ImageDimensions(String ofImageAtPath) {
        path = ofImageAtPath;
        width = -1;
        height = -1;
    }

    private void decodeBounds(){
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Bounds-only mode fills outWidth and outHeight without returning a bitmap.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path,  options);
        this.width = options.outWidth;
        this.height = options.outHeight;
    }

    @Override
    public int getHeight() {
        // -1 means not yet decoded, and BitmapFactory also reports -1 when decoding fails, so an
        // unreadable file is decoded again on every call.
        if(height == -1){
            decodeBounds();
        }
        return  height;
    }

    @Override
    public int width() {
        if(width == -1){
            decodeBounds();
        }
        return  width;
    }
}
