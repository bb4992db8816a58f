/*
 * Implementations get the Context, the URL and the target ImageView in a single call and return
 * nothing.
 */
package app.imageloader;

import android.content.Context;
import android.widget.ImageView;

/**
 * Puts the image at a URL (a bank logo, a menu icon) into an ImageView.
 */
public interface ImageLoader {
    void loadImage(Context context, String url, ImageView imageView);
}
