/*
 * Groups a list of segments with a bit count and a flag. Equality and hashing use the items and
 * the flag but ignore the bit count.
 */
package cheque.bits;

import java.util.ArrayList;
import java.util.List;

final class Sequence {
    private final List<Segment> items;
    private final int bits;
    private final boolean flag;

    Sequence(List<Segment> list, int bits, boolean flag) {
        // Copies the list, so later changes to the caller's list do not reach this sequence.
        // getItems, however, returns this internal copy, which can still be modified through it.
        this.items = new ArrayList(list);
        this.bits = bits;
        this.flag = flag;
    }

    List<Segment> getItems() {
        return this.items;
    }

    int getBits() {
        return this.bits;
    }

    boolean isFlag() {
        return this.flag;
    }

    public boolean equals(Object obj) {
        if (!(obj instanceof Sequence)) {
            return false;
        }
        Sequence other = (Sequence) obj;
        // bits is not compared, so sequences that differ only in bit count are equal.
        return this.items.equals(other.getItems()) && this.flag == other.flag;
    }

    public int hashCode() {
        return this.items.hashCode() ^ Boolean.valueOf(this.flag).hashCode();
    }

    public String toString() {
        return "{ " + this.items + " }";
    }

    /**
     * Compares only the segment list and ignores flag, so this can be true where equals is false.
     */
    boolean matches(List<Segment> list) {
        return this.items.equals(list);
    }
}
