/*
 * Each constant carries a fixed int, and getValue and getCode both return that same number; for
 * example, CARD_TRANSFER gives 4.
 */
package app.enums;

/**
 * The operation a dynamic PIN is requested for (api/card/dynpin).
 */
public enum RequestType {
    AUTHORIZATION(1), BALANCE(2), BILL(3), CARD_TRANSFER(4), THREE_TRANSACTION(5);

    private final int value;

    RequestType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public int getCode() {
        return value;
    }
}
