/*
 * Shows, in one ImageView, an icon for the current sending mode held in AppSession: the SMS icon
 * or the online icon. Call updateThemeIcon after the mode changes or after setImageView swaps in a
 * new view, since the icon is set only when updateThemeIcon runs.
 */
package com.teldetra.mb.android.ui.activities;

import android.content.Context;
import android.widget.ImageView;

import com.teldetra.mb.android.R;
import com.teldetra.mb.android.ui.util.AppSession;

public class ThemeIconHolder
{

    Context context;
    ImageView imageView;

    public ThemeIconHolder(Context context, ImageView imageView)
    {
        this.context = context;
        this.imageView = imageView;
    }

    public ImageView getImageView()
    {
        return imageView;
    }

    public void updateThemeIcon()
    {
        // The mode is read at call time, so the icon reflects the session state at the moment of
        // the call.
        if ( AppSession.getInstance().isSendingWithSms() )
        {
            imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_light_process_sms_icon));
        }
        else
        {
            imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_light_process_online_icon));
        }
        imageView.invalidate();
    }

    public void setImageView(ImageView imageView)
    {
        this.imageView = imageView;
    }
}
