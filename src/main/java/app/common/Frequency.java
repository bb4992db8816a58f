/*
 * Schedule frequencies, each a Period unit paired with a step count. Position lookup falls back to
 * the last constant.
 */
package app.common;

public enum Frequency {
    DAILY(Period.DATE, 1), WEEKLY(Period.WEEK, 1), BI_WEEKLY(Period.WEEK, 2), TWICE_MONTHLY(Period.DATE, 15),
    MONTHLY(Period.MONTH, 1), END_OF_MONTH(Period.MONTH, 1), FOUR_WEEKS(Period.WEEK, 4), BI_MONTHLY(Period.MONTH, 2),
    QUARTERLY(Period.MONTH, 3), SEMI_ANNUALY(Period.MONTH, 6), ANNUALLY(Period.YEAR, 1);

    Frequency() {
    }

    /**
     * Keeps the constant whose ordinal matches. Any value outside 0 to 10, such as -1 or 11,
     * yields ANNUALLY rather than null.
     */
    public static Frequency fromOrdinal(int ord) {
        Frequency[] values = Frequency.values();
        Frequency frequency = null;
        for (Frequency frequency1 : values) {
            if (ord == frequency1.ordinal()) {
                frequency = frequency1;
            }
        }
        if (frequency != null)
            return frequency;
        else
            return ANNUALLY;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Same as ordinal(), so it gives back exactly the values fromOrdinal accepts.
     */
    public int getIndex() {
        return ordinal();
    }

    /**
     * For example, QUARTERLY is MONTH with 3 and TWICE_MONTHLY is DATE with 15. MONTHLY and
     * END_OF_MONTH hold the same pair, so unit and count alone cannot tell them apart.
     */
    Frequency(Period unit, int count) {
        this.count = count;
        this.unit = unit;
    }

    public Period getUnit() {
        return unit;
    }


    public void setUnit(Period unit) {
        this.unit = unit;
    }

    public int getCount() {
        return count;
    }


    private int count;
    private Period unit;
}
