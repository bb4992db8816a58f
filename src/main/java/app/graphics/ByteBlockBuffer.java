/*
 * Stores rows of bytes in ByteBlock objects and flattens them into a scaled two-dimensional
 * matrix. The cursor starts at -1, so advance must run before currentBlock can read index 0.
 */
package app.graphics;

public final class ByteBlockBuffer {

    private final ByteBlock[] blocks;
    private int cursor;
    private final int stride;
    private final int capacity;

    ByteBlockBuffer(int length, int stride) {
        int count = length;
        blocks = new ByteBlock[count];
        int length2 = blocks.length;
        for (int index = 0; index < length2; index++) {
            // Each block gets (stride + 4) * 17 + 1 bytes, while the stored row width is stride *
            // 17. For stride 2 that is 103 bytes against a width of 34.
            blocks[index] = new ByteBlock((stride + 4) * 17 + 1);
        }
        this.stride = stride * 17;
        this.capacity = length;
        cursor = -1;
    }

    public byte[][] getMatrix() {
        return toMatrix(1, 1);
    }

    void advance() {
        cursor++;
    }

    ByteBlock currentBlock() {
        return blocks[cursor];
    }

    void setByte(int i, int blockIndex, byte byteValue) {
        blocks[blockIndex].set(i, byteValue);
    }

    // Rows are written bottom-up, each block repeated verticalScale times.
    public byte[][] toMatrix(int horizontalScale, int verticalScale) {
        // For capacity 2 and verticalScale 2, e is 4: block 0 fills rows 3 and 2, and block 1
        // fills rows 1 and 0.
        byte[][] result = new byte[capacity * verticalScale][stride * horizontalScale];
        int e = capacity * verticalScale;
        for (int i = 0; i < e; i++) {
            result[e - i - 1] = blocks[i / verticalScale].getScaledRow(horizontalScale);
        }
        return result;
    }
}
