/*
 * Describes a message recipient by number, name, contact URI and avatar, and passes it through a
 * Parcel. writeToParcel writes number, name, URI and avatar in that order, and the Parcel
 * constructor reads them in the same order, so the two must change together. aliases always starts
 * empty and is not parcelled.
 */
package com.teldetra.securemessage.recipients;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashSet;

public class Recipient implements Parcelable {

    private static class RecipientCreator implements Creator {
        private RecipientCreator() {
        }

        @Override
        public Recipient createFromParcel(Parcel in) {
            return new Recipient(in);
        }

        @Override
        public Recipient[] newArray(int size) {
            return new Recipient[size];
        }
    }

    public static final Creator CREATOR = new RecipientCreator();
    private final HashSet aliases;
    private Bitmap avatar;
    private Uri contactUri;
    private String name;
    /**
     * The number is final and, among the fields, has the only getter.
     */
    private final String number;

    public Recipient(String name, String number, Uri contactUri, Bitmap avatar) {
        this.aliases = new HashSet();
        this.number = number;
        this.contactUri = contactUri;
        this.name = name;
        this.avatar = avatar;
    }

    public Recipient(Parcel in) {
        this.aliases = new HashSet();
        this.number = in.readString();
        this.name = in.readString();
        // A null class loader selects the default loader. It is used here for the URI and, in the
        // next line, the avatar bitmap.
        this.contactUri = (Uri) in.readParcelable(null);
        this.avatar = (Bitmap) in.readParcelable(null);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getNumber() {
        return this.number;
    }

    @Override
    public synchronized void writeToParcel(Parcel out, int flags) {
        out.writeString(this.number);
        out.writeString(this.name);
        // The contact URI and avatar are written as parcelables with no flags, and either may be
        // null.
        out.writeParcelable(this.contactUri, 0);
        out.writeParcelable(this.avatar, 0);
    }
}
