/*
 * Turns integers into Persian number words and swaps ASCII digits for Persian ones. toWords works
 * recursively by magnitude: below 20 it indexes the ones table directly, and above that it splits
 * off tens, hundreds, thousands and millions. It spells each quotient and remainder with further
 * toWords calls and joins them with the conjunction string.
 */
package com.evdaza.bank.helper;

public class PersianNumberWords {
    /**
     * Indexed by value 0 to 19; index 0 is empty, so toWords(0) returns an empty string.
     */
    private static final String[] onesNames = { "", "یک", "دو", "سه", "چهار", "پنج",
            "شش", "هفت", "هشت", "نه", "ده", "یازده", "دوازده", "سیزده", "چهارده", "پانزده",
            "شانزده", "هفده", "هجده", "نوزده" };
    /**
     * Indexed by the tens digit; entries 0 and 1 are empty because values below 20 return before
     * this table is used.
     */
    private static final String[] tensNames = { "", "", "بیست", "سی", "چهل", "پنجاه",
            "شصت", "هفتاد", "هشتاد", "نود" };
    private static final String[] hundredsNames = { "", "یکصد" , "دویست", "سیصد",
            "چهارصد", "پانصد", "ششصد", "هفتصد", "هشتصد", "نهصد" };
    /**
     * Each ASCII digit 0 to 9 is replaced by its Persian counterpart; every other character passes
     * through unchanged.
     */
    public static String toPersianDigits(String value){
        value = value.replace("1", "۱");
        value = value.replace("2", "۲");
        value = value.replace("3", "۳");
        value = value.replace("4", "۴");
        value = value.replace("5", "۵");
        value = value.replace("6", "۶");
        value = value.replace("7", "۷");
        value = value.replace("8", "۸");
        value = value.replace("9", "۹");
        value = value.replace("0", "۰");
        return value;
    }
    public static String toWords(Integer number) {

        if ((number) < 20) {
            return onesNames[number];
        }

        if (number < 100) {
            // Example: 45 gives tensNames[4], a space, then toWords(5); an exact ten such as 40
            // adds nothing after the tens word.
            return tensNames[number / 10]
                    + ((number % 10 > 0) ? " " + toWords(number % 10) : "");
        }

        if ((number) < 1000 && (number) < 1000) {
            return hundredsNames[number / 100]
                    + ((number % 100 > 0) ? " و " + toWords(number % 100) : "");
        }

        if (number < 1000000) {
            // Example: 2500 becomes toWords(2), the thousands literal, then the conjunction and
            // toWords(500); 2000 stops after the literal.
            return toWords(number / 1000) + " هزار "
                    + ((number % 1000 > 0) ? " و " + toWords(number % 1000) : "");
        }

        // From a million up, the quotient is itself spelled recursively and followed by the
        // escaped literal, so every value up to Integer's maximum is reached.
        return toWords(number / 1000000) + " \u0645\u06cc\u0644\u06cc\u0648\u0646 "
                + ((number % 1000000 > 0) ? " و " + toWords(number % 1000000) : "");
    }

}
