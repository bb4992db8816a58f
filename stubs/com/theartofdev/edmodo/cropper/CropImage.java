/*
 * Stand-in for the image cropper library (not served by a registry): a plain replacement that lets the caller
 * run. Its intent picks an image from the gallery without cropping; the result carries the picked image's Uri.
 */
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class CropImage {
    public static ActivityBuilder activity() {
        return new ActivityBuilder();
    }

    public static ActivityResult getActivityResult(Intent data) {
        return new ActivityResult(data == null ? null : data.getData());
    }

    public static class ActivityResult {
        private final Uri uri;

        ActivityResult(Uri uri) {
            this.uri = uri;
        }

        public Uri getUri() {
            return uri;
        }
    }

    /** Crop options; the stand-in keeps the title and ignores the rest. */
    public static class ActivityBuilder {
        private String title;

        public ActivityBuilder setAspectRatio(int x, int y) { return this; }

        public ActivityBuilder setFixAspectRatio(boolean fix) { return this; }

        public ActivityBuilder setActivityTitle(String activityTitle) { title = activityTitle; return this; }

        public ActivityBuilder setCropMenuCropButtonTitle(String buttonTitle) { return this; }

        public ActivityBuilder setAllowRotation(boolean allow) { return this; }

        public ActivityBuilder setGuidelines(CropImageView.Guidelines guidelines) { return this; }

        public Intent getIntent(Context context) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
            return Intent.createChooser(pick, title);
        }
    }
}
