/*
 * Holds an elliptic-curve public key decoded from a versioned byte format and passes it between
 * Android components as a Parcelable. parse accepts a version byte of 0 or 1 followed by 33 key
 * bytes, which EcUtil decodes onto its domain parameters. serialize writes version 1 followed by
 * the encoded point. A parcel carries a length prefix plus these serialized bytes, and the Parcel
 * constructor feeds them back through parse. Equality and hashing use only the point Q.
 */
package com.teldetra.securemessage.crypto;

import android.os.Parcel;
import android.os.Parcelable;

import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.math.ec.ECPoint;

public class IdentityKey implements Parcelable {

    private static class IdentityKeyCreator implements Creator {
        IdentityKeyCreator() {
        }

        @Override
        public IdentityKey createFromParcel(Parcel in) {
            try {
                return new IdentityKey(in);
            } catch (InvalidKeyException e) {
                // createFromParcel cannot throw the checked InvalidKeyException, so a key that
                // fails to decode becomes an AssertionError.
                throw new AssertionError("Corrupted IdentityKey in parcel!");
            }
        }

        @Override
        public IdentityKey[] newArray(int size) {
            return new IdentityKey[size];
        }
    }

    public static final Creator CREATOR = new IdentityKeyCreator();
    private ECPublicKeyParameters publicKey;

    public IdentityKey(byte[] value, int offset) throws InvalidKeyException {
        parse(value, offset);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof IdentityKey)) {
            return false;
        }
        return this.publicKey.getQ().equals(((IdentityKey) o).publicKey.getQ());
    }

    public ECPublicKeyParameters getPublicKey() {
        return this.publicKey;
    }

    @Override
    public int hashCode() {
        return this.publicKey.getQ().hashCode();
    }

    private void parse(byte[] value, int offset) throws InvalidKeyException {
        // Masking reads the byte as unsigned. A byte of 0xFF becomes 255 and is rejected, rather
        // than reading as -1 and passing the check.
        int version = value[offset] & 0xff;
        if (version > 1) {
            throw new InvalidKeyException("Unsupported key version: " + version);
        }
        byte[] keyValue = new byte[33];
        // The input must hold at least offset+34 bytes; a shorter array throws
        // ArrayIndexOutOfBoundsException here.
        System.arraycopy(value, offset + 1, keyValue, 0, keyValue.length);
        ECPoint point;
        try {
            point = EcUtil.decodePoint(keyValue);
        } catch (RuntimeException e) {
            throw new InvalidKeyException(e);
        }
        this.publicKey = new ECPublicKeyParameters(point, EcUtil.domainParameters);
    }

    public byte[] serialize() {
        byte[] encodedPublicKey = EcUtil.encodePoint(this.publicKey.getQ());
        // The output has one extra leading slot for the version byte.
        byte[] serialized = new byte[(encodedPublicKey.length + 1)];
        serialized[0] = (byte) 1;
        System.arraycopy(encodedPublicKey, 0, serialized, 1, encodedPublicKey.length);
        return serialized;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        byte[] value = serialize();
        // The length is written first so the reading constructor can size its array before
        // readByteArray fills it.
        out.writeInt(value.length);
        out.writeByteArray(value);
    }

    public IdentityKey(Parcel in) throws InvalidKeyException {
        byte[] value = new byte[in.readInt()];
        in.readByteArray(value);
        parse(value, 0);
    }
}
