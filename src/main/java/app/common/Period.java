/*
 * Calendar units, each tagged with a fixed integer: DATE carries 5, WEEK 4, MONTH 2 and YEAR 1.
 */
package app.common;

public enum Period {
    DATE(5), WEEK(4), MONTH(2), YEAR(1);

    Period(int amount) {
        this.amount = amount;
    }

    public int getAmount() {
        return amount;
    }

    private int amount;
}
