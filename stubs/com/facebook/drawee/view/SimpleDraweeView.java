// Stand-in for fresco's SimpleDraweeView (drawee is not on the classpath): an ImageView that shows what it is
// given; nothing is fetched.
package com.facebook.drawee.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SimpleDraweeView extends ImageView {
    public SimpleDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
