/*
 * Holds an immutable pair of Symbols with a Marker and a boolean flag; the second symbol may be
 * null. Equality and hashing look at the two symbols and the marker only, so segments that differ
 * just in flag compare equal.
 */
package cheque.bits;

import symbols.Marker;
import symbols.Symbol;

final class Segment {
    private final Symbol first;
    private final Symbol second;
    private final Marker meta;
    private final boolean flag;

    Segment(Symbol firstSymbol, Symbol secondSymbol, Marker marker, boolean flag) {
        this.first = firstSymbol;
        this.second = secondSymbol;
        this.meta = marker;
        this.flag = flag;
    }

    Marker getMeta() {
        return this.meta;
    }

    Symbol getFirst() {
        return this.first;
    }

    Symbol getSecond() {
        return this.second;
    }

    boolean isFlag() {
        return this.flag;
    }

    public boolean hasNoSecond() {
        return this.second == null;
    }

    public boolean equals(Object obj) {
        if (!(obj instanceof Segment)) {
            return false;
        }
        Segment segment = (Segment) obj;
        // flag is left out, so two segments that differ only in flag are equal and can replace
        // each other in list comparisons.
        return equalOrBothNull(this.first, segment.first) && equalOrBothNull(this.second, segment.second) && equalOrBothNull(this.meta, segment.meta);
    }

    public int hashCode() {
        // Null fields contribute 0, and XOR keeps the hash consistent with equals because both
        // ignore flag.
        return hashOrZero(this.first) ^ hashOrZero(this.second) ^ hashOrZero(this.meta);
    }

    public String toString() {
        // Renders, for example, "[ <first> , null : 7 ]" for a segment with no second symbol and
        // marker value 7. A null marker is shown as "null".
        StringBuilder sb = new StringBuilder("[ ");
        sb.append(this.first);
        sb.append(" , ");
        sb.append(this.second);
        sb.append(" : ");
        Object obj;
        if (this.meta == null) {
            obj = "null";
        } else {
            obj = Integer.valueOf(this.meta.getValue());
        }
        sb.append(obj);
        sb.append(" ]");
        return sb.toString();
    }

    /**
     * Compares two references null-safely: two nulls are equal, and a null never equals a non-null
     * value.
     */
    private static boolean equalOrBothNull(Object obj, Object obj2) {
        if (obj == null) {
            return obj2 == null;
        }
        return obj.equals(obj2);
    }

    private static int hashOrZero(Object obj) {
        if (obj == null) {
            return 0;
        }
        return obj.hashCode();
    }
}
