/*
 * Builds and parses 26-character IBANs for the "IR" country code and formats them for display.
 * generateIban pads an account number to 17 digits, prefixes "01301", appends the numeric country
 * digits and "00", and computes the two check digits as 98 minus the value mod 97.
 * getAccountNumber reverses this by taking the last 17 characters. formatIban lays an IBAN over a
 * dash-separated mask.
 */
package com.teldetra.mb.android.util;

import java.math.BigInteger;
import java.text.ParseException;

import app.common.PadSide;
import app.common.TextUtils;
import app.calendar.MaskFormatter;

public class IbanUtils {
    private static final String countryCodeDigits = "1827";
    private static final String countryCode = "IR";
    private static final String checkModulus = "97";
    /**
     * With checkModulus this gives check digits 98 - (n mod 97), which range from 1 to 98.
     */
    private static final int checkBase = 98;
    private static final int ibanLength = 26;
    private String storedValue = "TzzJIAx";

    /**
     * Returns null unless the input is exactly 26 characters; otherwise it drops the first 9
     * ("IR", two check digits and the five-digit prefix) and passes the remaining 17 to
     * stripLeadingZeros.
     */
    public static String getAccountNumber(String iban) {
        String accountNumber = null;
        if (!TextUtils.isBlank(iban)) {
            if (iban.length() >= ibanLength && iban.length() <= ibanLength) {
                accountNumber = iban.substring(9, ibanLength);
                return TextUtils.stripLeadingZeros(accountNumber);
            }
        }
        return accountNumber;
    }

    /**
     * Returns null for blank input. Account numbers of up to 17 digits fill the 22 digits that
     * follow the check digits.
     */
    public static String generateIban(String accountNumber) {
        String iban;
        if (TextUtils.isBlank(accountNumber)) {
            return null;
        }
        // For example, "35128069" becomes "00000000035128069" (17 characters); longer input is
        // used unchanged.
        String paddedAccountNo = (accountNumber.length() < 17) ? TextUtils.padWithZeros(accountNumber, 17, PadSide.LEFT) : accountNumber;
        // 5 + 17 + 4 + 2 = 28 digits; the country digits and "00" sit at the end only for the
        // mod-97 computation.
        String tmp = "01301" + paddedAccountNo + countryCodeDigits + "00";
        Integer temp1 = new BigInteger(tmp).mod(new BigInteger(checkModulus)).intValue();
        // A remainder of 95 gives check digits "03" after two-digit padding.
        Integer temp2 = checkBase - temp1 % Integer.valueOf(checkModulus);
        String controlNumber = String.valueOf(temp2);
        String paddedControlNo = TextUtils.padWithZeros(controlNumber, 2, PadSide.LEFT);
        // substring(0, 22) keeps the prefix and account digits but not the trailing country
        // digits, so "IR" + 2 + 22 gives 26 characters.
        iban = countryCode.toUpperCase() + paddedControlNo + tmp.substring(0, ibanLength - 4);
        if (iban.length() < ibanLength) {
            iban = null;
        }
        return iban;
    }

    public String getStoredValue() {
        return storedValue;
    }

    /**
     * Formats an IBAN for display using the pattern UU##-####-####-####-####-####-##.
     */
    public static String formatIban(String iban) {
        // An empty string gives null; null input throws NullPointerException at equals.
        if (iban.equals("")) return null;
        final String defIBANPattern = "UU##-####-####-####-####-####-##";
        final String placeHolder = "\001";
        String formattedIBAN = "";
        try {
            MaskFormatter mf = new MaskFormatter(defIBANPattern);
            mf.setStrict(false);
            mf.setPlaceholderChar(placeHolder.charAt(0));
            formattedIBAN = mf.format(iban);
            // When the IBAN fills the whole mask there is no placeholder, indexOf returns -1,
            // substring throws, and the empty catch keeps the full formatted text.
            try {
                // cut at the first placeholder, then drop trailing pattern literals
                formattedIBAN = formattedIBAN.substring(0, formattedIBAN.indexOf(placeHolder.charAt(0)));
                // Compares each last character with the pattern at the same index, so for example
                // "IR12-" loses its dash because pattern index 4 is also '-'.
                while (formattedIBAN.charAt(formattedIBAN.length() - 1) == defIBANPattern.charAt(formattedIBAN.length() - 1)) {
                    formattedIBAN = formattedIBAN.substring(0, formattedIBAN.length() - 1);
                }
            } catch (Exception e) {
            }
            if (false)
                throw (ParseException) null;
            String tmp = formattedIBAN;
            iban.replace(iban, tmp);
            return tmp;
        } catch (ParseException e) {
            // If the mask rejects the input, the method ends by returning the empty string.
            String tmp = iban;
            iban.replace(iban, removeCharAt(tmp, e.getErrorOffset()));
        }
        return "";
    }

    /**
     * pos must lie between 0 and length - 1; an empty string makes the initial capacity -1, which
     * throws.
     */
    public static String removeCharAt(String sIBAN, int pos) {
        StringBuffer buf = new StringBuffer(sIBAN.length() - 1);
        buf.append(sIBAN.substring(0, pos)).append(sIBAN.substring(pos + 1));
        return buf.toString();
    }

    /**
     * Round-trips one sample account number and prints the IBAN, its formatted form and the
     * recovered account number to standard output.
     */
    public static void printDemo(String[] args) {
        String iban = generateIban("35128069");

        String accountNo = getAccountNumber(iban);
        System.out.println("IBAN : " + String.format("%s", iban));
        System.out.println("Formatted IBAN : " + String.format("%s", IbanUtils.formatIban(iban)));
        System.out.println("Account No : " + accountNo);
    }
}
