package com.teldetra.mb.android.util;

import app.common.PadSide;
import app.common.TextUtils;

/**
 * Validator for bill ids and payment ids.
 */
public class BillIdValidator {
    public static final String DEFAULT_SUFFIX = "000";

    /**
     * Resolves the bill type from the type digit of a bill id.
     *
     * @param billId
     * @return corresponding bill type
     */
    public static BillType parseBillType(String billId) {
        // Uses the second-to-last digit, padded on the left to two characters. For example,
        // "4155454412190" gives "9", then "09", which is TRAFFIC_BILL. Needs at least two
        // characters.
        return BillType.fromCode(TextUtils.padWithZeros(
                billId.substring(billId.length() - 2, billId.length() - 1), 2, PadSide.LEFT));
    }

    /**
     * Parses a payment Id and resolves its corresponding bill type.
     *
     * @param paymentId
     * @return corresponding bill type
     */
    public static BillType parsePaymentType(String paymentId) {
        // Takes the two digits before the last one. For example, "150055420540" gives "54"; that
        // matches no code, so the result is UNKNOWN.
        return BillType.fromCode(paymentId.substring(paymentId.length() - 3, paymentId.length() - 1));
    }

    /**
     * Extracts the amount from a payment id: drops the last five digits and
     * leading zeros and appends the default suffix.
     *
     * @param billId
     * @return amount
     */
    public static String buildPaymentId(String billId) {
        // For example, "150055420540" drops its last five digits "20540", leaving "1500554", which
        // becomes "1500554000". Needs at least five characters.
        return TextUtils.stripLeadingZeros(billId.substring(0, billId.length() - 5)).concat(DEFAULT_SUFFIX);
    }

    /**
     * Validates the trailing check digit of an id (modulo 11 with weights 2 to 7).
     *
     * @param id
     * @return validity
     */
    public static Boolean isValidId(String id) {

        if (TextUtils.isBlank(id)) {
            return false;
        }

        // Any non-digit character throws NumberFormatException.
        int checkDigit = Integer.parseInt(id.substring(id.length() - 1));
        int sum = 0;
        String leftPart = TextUtils.reverse(id.substring(0, id.length() - 1));
        char[] digits = leftPart.toCharArray();
        int ctr = 2;
        for (char c : digits) {
            int parsedDigit = Integer.parseInt(Character.toString(c));
            sum += parsedDigit * ctr;
            // Weights cycle 2 to 7 starting from the rightmost body digit. For example,
            // "4155454412190" sums to 187, which leaves remainder 0, so check digit 0 is valid.
            ctr = (ctr == 7) ? 2 : ctr + 1;
        }

        int remainder = sum % 11;
        // Remainders 0 and 1 both require check digit 0.
        if (remainder == 0 || remainder == 1) {
            remainder = 0;
        }

        if (checkDigit == remainder && remainder == 0) {
            return true;
        } else if (11 - remainder == checkDigit) {
            return true;
        } else {
            return false;
        }

    }

    public static void main(String[] args) {
        String id = "4155454412190";
        System.out.print("BillId id: " + id);
        System.out.println(" is" + (isValidId(id) ? " " : " not ") + "valid.");
        String paymentId = "150055420540";
        System.out.print("Payment id: " + paymentId);
        // A payment id is checked over the bill id followed by the payment id with its leading
        // zeros removed.
        System.out.println(" is"
                + (!isValidId(id + TextUtils.stripLeadingZeros(paymentId)) ? " not " : " ") + "valid.");
        System.out.println("BillId type: " + parseBillType("4155454412190"));
        System.out.println("Amount: " + buildPaymentId("150055420540"));
    }

}
