/*
 * Static string helpers used across the app: blank and empty checks, digit and printable-ASCII
 * tests, separator and zero stripping, padding, token splitting and joining, and Arabic letter
 * normalization. Most helpers call isBlank first, so null and whitespace-only input usually comes
 * back unchanged instead of throwing. split and splitWithLimit both feed the private splitTokens
 * scanner, which holds every tokenizing rule. The four join overloads end in the two range-taking
 * forms. The class keeps no mutable state, only constants and one shared empty array.
 */
package app.common;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class TextUtils {
    /**
     * The empty String <code>""</code>.
     *
     */
    public static final String EMPTY = "";

    /**
     * The space character <code>' '</code>.
     *
     */
    public static final String SPACE = " ";

    /**
     * The comma character <code>','</code>.
     *
     */
    public static final String COMMA = ",";

    /**
     * The dash character <code>'-'</code>.
     *
     */
    public static final String DASH = "-";

    public static final String SLASH = "/";
    /**
     * Returned by splitTokens for empty text, so every such call gets this one instance instead of
     * a new array. Having no elements, it cannot be altered.
     */
    private static final String[] EMPTY_ARRAY = new String[0];



    /**
     * Same test as hasText: false for null, "" and whitespace-only text.
     */
    public static boolean isNotBlank(String src) {
        return !isBlank(src);
    }

    /**
     * Whitespace-only strings count as blank, as do null and "".
     */
    public static boolean isEmpty(String src) {
        return src == null || src.length() == 0;
    }

    /**
     * True for whitespace-only text such as " ", unlike isNotBlank.
     */
    public static boolean isNotEmpty(String src) {
        return !isEmpty(src);
    }

    /**
     * Always pads with "0", whichever side is chosen.
     */
    public static String pad(String src, int length, PadSide side) {
        return padWithZeros(src, length, side);
    }

    /**
     * trim drops every character at or below code 32 from both ends, so text holding only tabs or
     * newlines also counts as blank.
     */
    public static boolean isBlank(String src) {
        if ( src == null || src.trim( ).equals( "" ) )
            return true;
        return false;
    }

	/**
	 * An empty string counts as numeric. Character.isDigit also accepts non-ASCII digits, such as
	 * Arabic-Indic ones.
	 */
	public static boolean isNumeric(String str) {
	    // Null gives false. A sign or a decimal point fails the digit test, so "-1" and "1.5" both
	    // give false.
	    if (str == null)
	    {
	      return false;
	    }
	    int sz = str.length();
	    for (int i = 0; i < sz; i++) {
	      if (Character.isDigit(str.charAt(i)) == false) {
	        return false;
	      }
	    }
	    return true;
	}

	/**
	 * Only printable ASCII (32..126) passes, so blank text or any non-Latin letter makes this
	 * false.
	 */
	public static boolean isPrintable(String text) {
		// Checked first, so null never reaches the length comparison below.
		if (isBlank(text))
			return false;
		String temp = stripNonPrintable(text);
		// stripNonPrintable only removes characters, so equal lengths prove that none were
		// dropped. "ab\tc" strips to "abc", so 4 is compared with 3 and the result is false.
		if (text.length() != temp.length())
			return false;

		return true;
	}


    /**
     * replaceAll takes a regex, but "-", " " and "," match literally here. Example: "1,234-5 6"
     * becomes "123456".
     */
    public static String removeSeparators(String src) {
        // Null and whitespace-only input skip the replacements and are returned as given, so "  "
        // stays "  ".
        if ( isNotBlank( src ) )
            return src.replaceAll("-", "").replaceAll(" ", "").replaceAll(",", "");
        return src;
    }

	/**
	 * Keeps only codes 32..126, dropping tabs, newlines and all non-ASCII characters. Blank input
	 * comes back as it was.
	 */
	public static String stripNonPrintable(String text) {
        if (isBlank(text))
            return text;
        // The result is built one character at a time, and each append makes a new String.
        String result = new String();

        for (int i=0; i < text.length(); i++) {
        	// The test runs per UTF-16 unit, so both halves of a surrogate pair are above 126 and
        	// both are dropped.
        	if (text.charAt(i) >= 32 && text.charAt(i) <= 126) {
            	result = result + text.charAt(i);
        	}
        }

        return result;
    }


	/**
	 * Reverses UTF-16 units one by one. Blank input, including whitespace-only, is returned
	 * untouched.
	 */
	public static String reverse(String src) {
		if (isBlank(src))
			return src;
		String result = EMPTY;
		for (int i = src.length() - 1; i >= 0; i--) {
			// Reads from the last index down: "abc" gives "cba".
			result += src.charAt(i);
		}
		return result;
	}


	/**
	 * Removes every leading zero: "00120" becomes "120", and "000" becomes "".
	 */
	public static String stripLeadingZeros(String src) {
		// Blank input, null included, is returned unchanged by removeLeading.
		return removeLeading(src, "0");
    }


	/**
	 * Identical to isNotBlank.
	 */
	public static boolean hasText(String string) {
		return !isBlank(string);
	}



	/**
	 * Splits the provided text into an array, using the given separator
	 * characters, or whitespace if <code>separators</code> is <code>null</code>.
	 * Whitespace is defined by {@link Character#isWhitespace(char)}.
	 * <p>
	 * The separators are not included in the returned String array.
	 * Adjacent separators produce empty tokens.
	 * <p>
	 * A <code>null</code> input String returns <code>null</code>.
	 *
	 * @param text  the String to parse, may be null
	 * @param separators  the separator characters, null splits on whitespace
	 * @return an array of parsed Strings, <code>null</code> if null String input
	 */
	public static String[] split(String text, String separators) {
		// Adjacent separators give empty tokens: split("a,,b", ",") is ["a", "", "b"], and a
		// trailing separator adds a final "".
		return splitTokens(text, separators, -1, true);
	}

	/**
	 * Example: padWithZeros("42", 5, LEFT) gives "00042". Longer input is returned as it is, never
	 * cut.
	 */
	public static String padWithZeros(String src, int length, PadSide side) {
		return padWith("0", src, length, side);
	}

    /**
     * Blank src is replaced by "" first, so the result is then length random digits. A src already
     * at or past length is returned as it is.
     */
    public static String padWithRandomDigits(String src, int length, PadSide side) {
        if (isBlank(src))
            src = EMPTY;
        // Each digit comes from a fresh Random, so results differ between calls.
        while (src.length() < length) {
            // nextInt(10) gives one digit from 0 to 9 per pass, added on the chosen side.
            String r = String.valueOf(new Random().nextInt(10));
            if (side == PadSide.LEFT)
                src = r + src;
            else if (side == PadSide.RIGHT)
                src = src + r;
        }
        return src;
    }

    /**
     * Blank src is padded from "", which drops its whitespace. A multi-character chrOrStr can
     * overshoot: padWith("ab", "x", 4, LEFT) gives "ababx".
     */
    public static String padWith(String chrOrStr, String src, int length, PadSide side) {
        if (isBlank(src))
            src = EMPTY;
        // A length at or below src's length skips the loop and returns src unchanged.
        while(src.length() < length)
        {
            if (side == PadSide.LEFT)
                src = chrOrStr + src;
            else if (side == PadSide.RIGHT)
                src = src + chrOrStr;
        }
        return src;
    }

    /**
     * The blank checks come first. An empty prefix would match forever without shortening the
     * string. A whitespace prefix is also left in place, so removeLeading("  7", " ") returns "
     * 7".
     */
    public static String removeLeading(String string, String stringToRemove) {
        if (isBlank(string) || isBlank(stringToRemove))
            return string;

        // Strips the prefix repeatedly: removeLeading("0007", "0") gives "7".
        while(string.length() >= stringToRemove.length()
        && string.substring(0, stringToRemove.length()).equals(stringToRemove))
            string = string.substring( stringToRemove.length() );
        return string;
    }

    /**
     * The last of max tokens holds the rest unsplit: splitWithLimit("a,b,c", ",", 2) gives ["a",
     * "b,c"].
     */
    public static String[] splitWithLimit(String str, String separators, int max) {
        // Passes match true like split, so empty tokens between separators are kept until the
        // limit is reached.
        return splitTokens(str, separators, max, true);
    }

    /**
     * Scans text once and closes a token at each separator. The three loops differ only in how
     * they recognise a separator: whitespace when separators is null, one char comparison, or
     * indexOf over a set. Both callers pass match true, so every separator closes a token even
     * when the token is empty: split(",a", ",") gives ["", "a"].
     */
    private static String[] splitTokens(String text, String separators,
    int max, boolean match) {
        // Null text gives null and empty text gives an empty array, before any separator checks.
        if (text == null) {
            return null;
        }
        int len = text.length();
        if (len == 0) {
            return EMPTY_ARRAY;
        }
        List list = new ArrayList();
        // Counts tokens emitted plus one. A max of 0 or below is never reached, so there is no
        // limit.
        int sizePlus1 = 1;
        // start marks where the current token begins and jumps past each separator.
        int i = 0, start = 0;
        // flag is true while the current token holds at least one non-separator character.
        boolean flag = false;
        // whether the last character read was a separator that closed a token
        boolean lastMatch = false;

        if (separators == null) {
            while (i < len) {
                // With null separators, "a  b" gives ["a", "", "b"], because the second space
                // closes an empty token.
                if (Character.isWhitespace(text.charAt(i))) {
                    if (flag || match) {
                        lastMatch = true;
                        // On reaching max, jumping i to len makes this token run to the end of the
                        // text and ends the loop.
                        if (sizePlus1++ == max) {
                            i = len;
                            lastMatch = false;
                        }
                        // Once the limit is hit, i equals len, so this substring is all the
                        // remaining text, separators included. The post-increment compares the
                        // count from before this token, so the max-th token takes the rest.
                        list.add(text.substring(start, i));
                        flag = false;
                    }
                    // Skips the separator, so start points at the first character of the next
                    // token.
                    start = ++i;
                    continue;
                }
                lastMatch = false;
                flag = true;
                i++;
            }
        } else if (separators.length() == 1) {
            // A single separator is compared directly instead of through indexOf.
            char separator = separators.charAt(0);
            while (i < len) {
                if (text.charAt(i) == separator) {
                    if (flag || match) {
                        lastMatch = true;
                        if (sizePlus1++ == max) {
                            i = len;
                            lastMatch = false;
                        }
                        list.add(text.substring(start, i));
                        flag = false;
                    }
                    start = ++i;
                    continue;
                }
                lastMatch = false;
                flag = true;
                i++;
            }
        } else {
            while (i < len) {
                // Any character of separators splits: split("a;b,c", ",;") gives ["a", "b", "c"].
                if (separators.indexOf(text.charAt(i)) >= 0) {
                    if (flag || match) {
                        lastMatch = true;
                        if (sizePlus1++ == max) {
                            i = len;
                            lastMatch = false;
                        }
                        list.add(text.substring(start, i));
                        flag = false;
                    }
                    start = ++i;
                    continue;
                }
                lastMatch = false;
                flag = true;
                i++;
            }
        }
        // Adds the trailing token, or the empty token after a final separator when match is set.
        if (flag || (match && lastMatch)) {
            // After the loops, i equals len, or len+1 when the limit cut the text. In the limit
            // case flag and lastMatch are both false, so the tail is not added twice.
            list.add(text.substring(start, i ));
        }
        // list is a raw List, so toArray with a sized String[] gives the typed result.
        return (String[])list.toArray(new String[list.size()]);
    }



	/**
     * Joins the elements of the provided array into a single String
     * containing the provided list of elements.
     *
     * No delimiter is added before or after the list.
     *
     * @param array  the array of values to join together, may be null
     * @param separator  the separator character to use
     * @return the joined String, <code>null</code> if null array input
     */
    public static String join(Object[] array, char separator) {
        // Covers the whole array. An empty array gives "" through the range check.
        if (array == null) {
            return null;
        }
        return join(array, separator, 0, array.length);
    }

    /**
     * Joins the elements of the provided array into a single String
     * containing the provided list of elements.
     *
     * No delimiter is added before or after the list.
     *
     * @param array  the array of values to join together, may be null
     * @param separator  the separator character to use
     * @param startIndex the first index to start joining from.  It is
     * an error to pass in an end index past the end of the array
     * @param endIndex the index to stop joining from (exclusive). It is
     * an error to pass in an end index past the end of the array
     * @return the joined String, <code>null</code> if null array input
     */
    public static String join(Object[] array, char separator, int startIndex, int endIndex) {
        if (array == null) {
            return null;
        }
        // An empty or inverted range returns "" before any element is read.
        int blockSize = endIndex - startIndex;
        if (blockSize <= 0) {
            return EMPTY;
        }

        // This only sizes the buffer from the first element. startIndex must be a valid index
        // whenever the range is non-empty.
        int bufSize = (array[startIndex] == null ? 16 : array[startIndex].toString().length()) + 1;
        StringBuffer buf = new StringBuffer(blockSize * bufSize);

        // The separator goes before every element but the first, so n elements get n-1 separators.
        for (int i = startIndex; i < endIndex; i++) {
            if (i > startIndex) {
                buf.append(separator);
            }
            // Null elements add nothing, so join({"a", null, "b"}, ',') gives "a,,b".
            if (array[i] != null) {
                buf.append(array[i]);
            }
        }
        return buf.toString();
    }

    /**
     * Joins the elements of the provided array into a single String
     * containing the provided list of elements.
     *
     * No delimiter is added before or after the list.
     * Null objects or empty strings within the array are represented by
     * empty strings.
     *
     * @param array  the array of values to join together, may be null
     * @param separator  the separator character to use
     * @return the joined String, <code>null</code> if null array input
     */
    public static String join(Object[] array, String separator) {
        if (array == null) {
            return null;
        }
        return join(array, separator, 0, array.length);
    }

    /**
     * Joins the elements of the provided array into a single String
     * containing the provided list of elements.
     *
     * No delimiter is added before or after the list.
     * Null objects or empty strings within the array are represented by
     * empty strings.
     *
     * @param array  the array of values to join together, may be null
     * @param separator  the separator character to use, null treated as ""
     * @param startIndex the first index to start joining from.  It is
     * an error to pass in an end index past the end of the array
     * @param endIndex the index to stop joining from (exclusive). It is
     * an error to pass in an end index past the end of the array
     * @return the joined String, <code>null</code> if null array input
     */
    public static String join(Object[] array, String separator, int startIndex, int endIndex) {
        if (array == null) {
            return null;
        }
        // A null separator joins with nothing between elements: {"a", "b"} becomes "ab".
        if (separator == null) {
            separator = EMPTY;
        }

        // endIndex - startIndex > 0:   Len = NofStrings *(len(firstString) + len(separator))
        //           (Assuming that all Strings are roughly equally long)
        int blockSize = endIndex - startIndex;
        if (blockSize <= 0) {
            return EMPTY;
        }

        // Same sizing guess as above, using the separator's length instead of one character.
        int bufSize = (array[startIndex] == null ? 16 : array[startIndex].toString().length()) + separator.length();
        StringBuffer buf = new StringBuffer(blockSize * bufSize);

        // Example: join({"a", "b", "c"}, ", ", 1, 3) gives "b, c".
        for (int i = startIndex; i < endIndex; i++) {
            if (i > startIndex) {
                buf.append(separator);
            }
            if (array[i] != null) {
                buf.append(array[i]);
            }
        }
        return buf.toString();
    }


    /**
     * Maps Arabic yeh and alef maksura to Farsi yeh, and Arabic kaf to keheh, so both spellings of
     * these letters compare equal afterwards.
     */
    public static String normalizeArabic(String txt) {
        // Blank input, null included, is returned unchanged.
        if(hasText(txt)) {
            char ى = '\u06CC';
            char ي = '\u064A';
            char ك = '\u0643';
            return txt.replace(ي,ى).replace('\u0649',ى).replace(ك, '\u06A9');
        }
        return txt;
    }

    public static void reserved(String[] authStatics) {
    }
}
