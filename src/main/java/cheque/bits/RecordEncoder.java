/*
 * Packs a list of Segment symbol pairs into a BitVector as consecutive 12-bit fields. The first
 * segment contributes only its second symbol. Every later segment contributes its first symbol
 * and, when present, its second. Only the low 12 bits of each value are written.
 */
package cheque.bits;

import bitdata.BitVector;

import java.util.List;

final class RecordEncoder {
    private RecordEncoder() {
    }

    // Writes every symbol value as 12 bits, most significant bit first.
    static BitVector encode(List<Segment> list) {
        // Reserves two fields per segment minus one for the first segment's unused first symbol,
        // and one fewer when the last segment has no second. For example, 3 segments whose last
        // lacks a second give 2*3-1-1 = 4 fields, which is 48 bits. An empty list throws when the
        // last element is read.
        int size = (list.size() << 1) - 1;
        if (list.get(list.size() - 1).getSecond() == null) {
            size--;
        }
        BitVector bits = new BitVector(size * 12);
        int position = 0;
        // The first segment's second symbol must be non-null. Its first symbol is never written.
        int firstValue = list.get(0).getSecond().getValue();
        for (int bit = 11; bit >= 0; bit--) {
            if ((firstValue & (1 << bit)) != 0) {
                bits.set(position);
            }
            position++;
        }
        // position always advances by 12 per written value, so every field lands directly after
        // the previous one.
        for (int index = 1; index < list.size(); index++) {
            Segment segment = list.get(index);
            int firstSymbolValue = segment.getFirst().getValue();
            for (int bit = 11; bit >= 0; bit--) {
                if ((firstSymbolValue & (1 << bit)) != 0) {
                    bits.set(position);
                }
                position++;
            }
            if (segment.getSecond() != null) {
                int secondSymbolValue = segment.getSecond().getValue();
                for (int bit = 11; bit >= 0; bit--) {
                    if ((secondSymbolValue & (1 << bit)) != 0) {
                        bits.set(position);
                    }
                    position++;
                }
            }
        }
        return bits;
    }
}
