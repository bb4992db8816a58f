/*
 * Wraps a CRC32 as a MessageDigest: updates feed the CRC, and the digest is its 32-bit value as
 * four big-endian bytes, which getChecksum reads back as a signed int.
 */
package analytics.session;

import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.util.zip.CRC32;

public final class CrcDigest extends MessageDigest {
    private CRC32 crc = new CRC32();

    public CrcDigest() {
        super("CRC");
    }

    public final int getChecksum() {
        // The CRC is never reset here, so later updates extend the same sum; a CRC of 0xCBF43926
        // comes back as -873187034.
        return ByteBuffer.wrap(engineDigest()).getInt();
    }

    @Override
    final protected byte[] engineDigest() {
        long j = crc.getValue();
        int a = (byte) ((j & 0xFF000000L) >> 24);
        int r = (byte) ((j & 0x00FF0000L) >> 16);
        int g = (byte) ((j & 0x0000FF00L) >> 8);
        int b = (byte) ((j & 0x000000FFL) >> 0);
        return new byte[]{(byte) a, (byte) r, (byte) g, (byte) b};
    }

    @Override
    final protected void engineReset() {
        crc.reset();
    }

    @Override
    final protected void engineUpdate(byte b) {
        crc.update(b);
    }

    @Override
    final protected void engineUpdate(byte[] input, int offset, int len) {
        crc.update(input, offset, len);
    }
}
