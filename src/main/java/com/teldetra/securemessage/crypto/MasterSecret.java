/*
 * Pairs an AES cipher key with an HmacSHA1 MAC key and carries both across a Parcel. writeToParcel
 * writes each key's encoded bytes behind a length prefix, cipher key first. The Parcel constructor
 * reads them back in the same order, so the two methods must stay in step.
 */
package com.teldetra.securemessage.crypto;

import android.os.Parcel;
import android.os.Parcelable;

import javax.crypto.spec.SecretKeySpec;

import org.bouncycastle.util.Arrays;

public class MasterSecret implements Parcelable {

    private static class MasterSecretCreator implements Creator<MasterSecret> {
        private MasterSecretCreator() {
        }

        @Override
        public MasterSecret createFromParcel(Parcel in) {
            return new MasterSecret(in);
        }

        @Override
        public MasterSecret[] newArray(int size) {
            return new MasterSecret[size];
        }
    }

    public static final Creator CREATOR = new MasterSecretCreator();
    private final SecretKeySpec cipherKey;
    private final SecretKeySpec macKey;

    public MasterSecret(SecretKeySpec cipherKey, SecretKeySpec macKey) {
        this.cipherKey = cipherKey;
        this.macKey = macKey;
    }

    MasterSecret(Parcel in) {
        byte[] cipherKey = new byte[in.readInt()];
        in.readByteArray(cipherKey);
        byte[] macKey = new byte[in.readInt()];
        in.readByteArray(macKey);
        // The algorithm names are fixed when unparcelling and are not read from the parcel.
        this.cipherKey = new SecretKeySpec(cipherKey, "AES");
        this.macKey = new SecretKeySpec(macKey, "HmacSHA1");
        // SecretKeySpec keeps its own copy of the key bytes, so the temporary arrays are zeroed
        // once the specs are built.
        Arrays.fill(cipherKey, (byte) 0);
        Arrays.fill(macKey, (byte) 0);
    }

    public SecretKeySpec getCipherKey() {
        return this.cipherKey;
    }

    public SecretKeySpec getMacKey() {
        return this.macKey;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // getEncoded returns a fresh copy, so the length and the array written come from separate
        // copies of the same key.
        out.writeInt(this.cipherKey.getEncoded().length);
        out.writeByteArray(this.cipherKey.getEncoded());
        out.writeInt(this.macKey.getEncoded().length);
        out.writeByteArray(this.macKey.getEncoded());
    }
}
