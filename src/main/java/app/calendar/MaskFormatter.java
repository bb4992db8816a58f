/*
 * Formats a string against a mask pattern: setPattern turns each mask character into a rule
 * object, and format walks those rules in order over the input, each rule appending exactly one
 * output character. The rules share a one-element int array as the input cursor, so a rule that
 * consumes input moves the position the next rule reads. The strict flag, the valid and invalid
 * character sets and the placeholders are read from the enclosing formatter while format runs, so
 * they can be changed after the pattern is set without recompiling.
 */
package app.calendar;

import java.text.ParseException;
import java.util.ArrayList;

public class MaskFormatter {

    /**
     * Built by compileRules with one entry per mask position, escape quotes excluded; never null,
     * since it falls back to the shared EMPTY_RULES.
     */
    private Rule[] rules;           // 规则

    /**
     * When true, literal mask characters consume the input character at their position and must
     * equal it; when false they are inserted without consuming any input.
     */
    private boolean strict;             // 严格匹配
    private String pattern;             // 带占位符掩码
    private char placeholderChar;       // 占位符
    /**
     * Supplies fill characters by input position for slots past the end of the input; positions
     * beyond its length fall back to placeholderChar.
     */
    private String placeholderText;     // 文本
    /**
     * When set, a character is rejected if its transformed form appears here; this is checked
     * after validChars.
     */
    private String invalidChars;
    /**
     * When set, only characters whose transformed form appears here are accepted.
     */
    private String validChars;
    private boolean allowPartial;

    private static final char DIGIT_CHAR = '#';  // 0~9
    private static final char ESCAPE_CHAR = '\'';  // escape
    private static final char UPPER_CHAR = 'U';  // letter, upper-cased
    private static final char LETTER_CHAR = 'L';  // letter, lower-cased
    private static final char ALNUM_CHAR = 'A';  // a-z,0~9,A~Z
    private static final char ANY_LETTER_CHAR = '?';  // a-z,A~Z
    private static final char ANY_CHAR = '*';  // any character
    private static final char HEX_CHAR = 'H';  // 0~9,a~f,A~F

    /**
     * Shared zero-length array used for a null or empty pattern, so format can always loop over
     * rules.
     */
    private static final Rule[] EMPTY_RULES = new Rule[0];

    public MaskFormatter() {

        setAllowPartial(false);

        strict = true;

        rules = EMPTY_RULES;

        placeholderChar = ' ';
    }

    /**
     * this() runs first so the defaults are in place before the pattern is compiled.
     */
    public MaskFormatter(String mask) throws ParseException {
        // 设置掩码
        this();

        setPattern(mask);
    }

    public void setStrict(boolean strict) {
        this.strict = strict;
    }

    public boolean getStrict() {
        return strict;
    }

    public void setAllowPartial(boolean allowPartial) {
        this.allowPartial = allowPartial;
    }

    public String getPlaceholder() {
        return placeholderText;
    }

    public void setPlaceholderText(String placeholder) {
        placeholderText = placeholder;
    }

    public void setPlaceholderChar(char placeholder) {
        placeholderChar = placeholder;
    }

    public char getPlaceholderChar() {
        return placeholderChar;
    }

    public void setPattern(String mask) throws ParseException {
        pattern = mask;
        compileRules();
    }

    public String getPattern() {
        return pattern;
    }

    public void setValidChars(String chars) {
        validChars = chars;
    }

    public String getValidChars() {
        return validChars;
    }

    public void setInvalidChars(String chars) {
        invalidChars = chars;
    }

    public String getInvalidChars() {
        return invalidChars;
    }

    /**
     * A null object formats as empty input, so every non-literal slot gets a placeholder. Example,
     * mask "##/##", strict off, value "1234": the digit rules take '1' and '2', the '/' literal is
     * appended without moving the cursor, then '3' and '4' give "12/34". With strict on, the
     * literal consumes '3', which is not '/', so a ParseException at offset 2 is thrown.
     */
    public String format(Object obj) throws ParseException {

        String value = (obj == null) ? "" : obj.toString();
        StringBuilder sb = new StringBuilder();

        String placeholder = getPlaceholder();

        // One-element array so every rule can advance the same cursor; its final value is not used
        // afterwards.
        int[] ignore = new int[1];
        applyRules(sb, value, ignore, placeholder, rules);

        return sb.toString();
    }

    private void applyRules(StringBuilder buffer, String value, int[] posOffset, String placeholder, Rule[] rules) throws ParseException {

        for (Rule rule : rules) {
            rule.apply(buffer, value, posOffset, placeholder);
        }
    }

    /**
     * Base rule, used for '*': accepts any character that passes the valid and invalid sets, and
     * outputs it unchanged; subclasses narrow accepts or change transform.
     */
    private class Rule {

        public boolean isLiteral() {
            return false;
        }

        public char transform(char value) {
            return value;
        }

        /**
         * For a literal rule only the literal itself passes. Otherwise the transformed character
         * is checked against validChars, then invalidChars; for example, an upper-case rule with
         * validChars "ABC" accepts 'a' because it becomes 'A'.
         */
        public boolean accepts(char value) {

            if (isLiteral()) {
                return transform(value) == value;
            }

            char test = transform(value);

            String valid = getValidChars();
            if (valid != null && valid.indexOf(test) == -1) {
                return false;
            }

            String invalid = getInvalidChars();
            return invalid == null || invalid.indexOf(test) == -1;
        }

        /**
         * Appends one character to buffer and, unless this is a literal in non-strict mode,
         * advances posOffset[0]; throws ParseException with the current input index when the
         * character is rejected.
         */
        public void apply(StringBuilder buffer, String value, int[] posOffset, String placeholder) throws ParseException {

            // 有效
            boolean valid = (posOffset[0] < value.length());
            // 字符
            char test = valid ? value.charAt(posOffset[0]) : '\0';

            // 文本
            if (isLiteral()) {

                // The literal is appended even past the end of input, where test is '\0', because
                // transform ignores its argument.
                buffer.append(transform(test));
                if (getStrict()) {

                    // Past the end of input no check is made, so strict mode still emits trailing
                    // literals.
                    if (valid && (test != transform(test))) {
                        throw new ParseException("Invalid character: " + test, posOffset[0]);
                    }

                    posOffset[0]++;
                }

                return;
            }

            // Past the end of input, the placeholder text character at the same input offset is
            // used if there is one, else placeholderChar; for example mask "###", value "1", no
            // placeholder text and the default ' ' give "1  ".
            if (posOffset[0] >= value.length()) {

                // 不在PlaceHolder之内
                if (placeholder == null || posOffset[0] >= placeholder.length()) {
                    buffer.append(getPlaceholderChar());
                } else {
                    buffer.append(placeholder.charAt(posOffset[0]));
                }
            } else if (accepts(test)) {
                buffer.append(transform(test));
            } else {
                // The error offset is the index in the input, not in the output buffer.
                throw new ParseException("Invalid character: " + test, posOffset[0]);
            }

            // Non-literal rules always advance, including when they write a placeholder.
            posOffset[0]++;
        }
    }

    /**
     * transform ignores its input and returns the fixed character, so the inherited accepts is
     * true only for that character.
     */
    private class LiteralRule extends Rule {

        private char literal;

        public LiteralRule(char literal) {

            this.literal = literal;
        }

        public char transform(char value) {

            return literal;
        }

        public boolean isLiteral() {

            return true;
        }
    }

    private class DigitRule extends Rule {

        public boolean accepts(char value) {

            return Character.isDigit(value) && super.accepts(value);
        }
    }

    private class UpperRule extends Rule {

        public char transform(char value) {

            return Character.toUpperCase(value);
        }

        public boolean accepts(char value) {

            return Character.isLetter(value) && super.accepts(value);
        }
    }

    private class LowerRule extends Rule {

        public char transform(char value) {

            return Character.toLowerCase(value);
        }

        public boolean accepts(char value) {

            return Character.isLetter(value) && super.accepts(value);
        }
    }

    private class AlnumRule extends Rule {

        public boolean accepts(char value) {

            return Character.isLetterOrDigit(value) && super.accepts(value);
        }
    }

    private class LetterRule extends Rule {

        public boolean accepts(char value) {

            return Character.isLetter(value) && super.accepts(value);
        }
    }

    private class HexRule extends Rule {

        public char transform(char value) {

            // Digits pass through and letters are upper-cased, so accepted hex always comes out as
            // 0-9 and A-F.
            return Character.isDigit(value) ? value : Character.toUpperCase(value);
        }

        public boolean accepts(char value) {

            // The raw character is tested first; super then checks the valid and invalid sets
            // against the upper-cased form.
            return (value == '0' ||
                    value == '1' ||
                    value == '2' ||
                    value == '3' ||
                    value == '4' ||
                    value == '5' ||
                    value == '6' ||
                    value == '7' ||
                    value == '8' ||
                    value == '9' ||
                    value == 'a' ||
                    value == 'A' ||
                    value == 'b' ||
                    value == 'B' ||
                    value == 'c' ||
                    value == 'C' ||
                    value == 'd' ||
                    value == 'D' ||
                    value == 'e' ||
                    value == 'E' ||
                    value == 'f' ||
                    value == 'F') && super.accepts(value);
        }
    }

    /**
     * Maps '#' to digit, 'U' to upper-cased letter, 'L' to lower-cased letter, 'A' to letter or
     * digit, '?' to letter, '*' to any character and 'H' to hex; a quote makes the following
     * character a literal, and every other character is a literal. For example "'##" yields a
     * literal '#' followed by one digit rule.
     */
    private void compileRules() throws ParseException {

        String mask = getPattern();
        ArrayList<Rule> list = new ArrayList<Rule>();

        if (mask != null) {

            int maskLength = mask.length();

            for (int i = 0; i < maskLength; i++) {

                char maskChar = mask.charAt(i);

                switch (maskChar) {

                    case HEX_CHAR:
                        list.add(new HexRule());
                        break;

                    case ALNUM_CHAR:
                        list.add(new AlnumRule());
                        break;

                    case ANY_CHAR:
                        list.add(new Rule());
                        break;

                    case ANY_LETTER_CHAR:
                        list.add(new LetterRule());
                        break;

                    case DIGIT_CHAR:
                        list.add(new DigitRule());
                        break;

                    case LETTER_CHAR:
                        list.add(new LowerRule());
                        break;

                    case UPPER_CHAR:
                        list.add(new UpperRule());
                        break;

                    case ESCAPE_CHAR:

                        // A quote at the very end of the mask has nothing to escape and adds no
                        // rule.
                        if (i + 1 < maskLength) {

                            maskChar = mask.charAt(++i);
                            list.add(new LiteralRule(maskChar));
                        }
                        break;

                    default:
                        list.add(new LiteralRule(maskChar));
                        break;
                }
            }
        }

        // A null pattern, an empty one or a lone quote ends here, and format then returns "".
        if (list.size() == 0) {
            rules = EMPTY_RULES;
        } else {
            rules = new Rule[list.size()];
            list.toArray(rules);
        }
    }
}
