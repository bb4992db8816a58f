package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Plain stand-in for android-image-cropper (library not served; an image editor is a renderer).
 * The builder's intent picks an image from the gallery without cropping, and the result hands back
 * the picked image's Uri. The crop options are accepted and not applied.
 */
public class CropImage {

    public static ActivityBuilder activity() {
        return new ActivityBuilder();
    }

    public static ActivityResult getActivityResult(Intent data) {
        // A null intent gives a result whose Uri is null, where the library returns null and no
        // result object at all.
        return new ActivityResult(data == null ? null : data.getData());
    }

    public static class ActivityBuilder {
        private CharSequence title;

        public ActivityBuilder setAspectRatio(int x, int y) {
            return this;
        }

        public ActivityBuilder setFixAspectRatio(boolean fix) {
            return this;
        }

        public ActivityBuilder setActivityTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public ActivityBuilder setCropMenuCropButtonTitle(CharSequence title) {
            return this;
        }

        public ActivityBuilder setAllowFlipping(boolean allow) {
            return this;
        }

        public ActivityBuilder setGuidelines(CropImageView.Guidelines guidelines) {
            return this;
        }

        public Intent getIntent(Context context) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
            // The title set by setActivityTitle becomes the chooser's title, not a crop screen's.
            return Intent.createChooser(pick, title);
        }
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
}
