/*
 * Every call returns a new anonymous loader whatever the kind argument, so a null kind is
 * accepted. That loader ignores the context and URL and always sets one fixed gray ColorDrawable
 * on the ImageView.
 */
package app.imageloader;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

/**
 * Gives the app's ImageLoader. The image hosts the app names are not reached from this build, so every kind
 * shows a plain placeholder in place of the remote image.
 */
public class ImageLoaderFactory {
    public static ImageLoader getLoader(String kind) {
        return new ImageLoader() {
            @Override
            public void loadImage(Context context, String url, ImageView imageView) {
                imageView.setImageDrawable(new ColorDrawable(Color.rgb(0x9E, 0x9E, 0x9E)));
            }
        };
    }
}
