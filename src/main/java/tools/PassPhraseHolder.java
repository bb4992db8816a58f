/*
 * A Parcelable wrapper around one string, so an intent can carry it as an extra. writeToParcel
 * writes the string and CREATOR reads it back. Any field added later must be written and read in
 * the same order in both places. A null phrase goes through Parcel's writeString and readString
 * and comes back as null.
 */
package tools;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Carries the device pass phrase from one screen to the next as an intent extra.
 */
public class PassPhraseHolder implements Parcelable {
    private final String passPhrase;

    public PassPhraseHolder(String passPhrase) {
        this.passPhrase = passPhrase;
    }

    public String getPassPhrase() {
        return passPhrase;
    }

    @Override
    public int describeContents() {
        // There are no file descriptors in the parcel, so the value is 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(passPhrase);
    }

    /**
     * Android finds this field by the name CREATOR when it rebuilds the object from a parcel, so
     * it must stay public, static and under that name.
     */
    public static final Creator<PassPhraseHolder> CREATOR = new Creator<PassPhraseHolder>() {
        @Override
        public PassPhraseHolder createFromParcel(Parcel in) {
            return new PassPhraseHolder(in.readString());
        }

        @Override
        public PassPhraseHolder[] newArray(int size) {
            return new PassPhraseHolder[size];
        }
    };
}
