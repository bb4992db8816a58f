/*
 * Reformats an editable field against a fixed mask as the user types. Each change is run through a
 * non-strict MaskFormatter; a rejected character is removed instead, otherwise the result is cut
 * at the first unfilled slot and trailing mask literals are stripped before the field is
 * overwritten. Writing back re-enters afterTextChanged, and lastText stops that loop.
 */
package app.calendar;

import android.text.Editable;
import android.text.TextWatcher;

import java.text.ParseException;

public class MaskWatcher implements TextWatcher {

    private String mask;
    /**
     * Text most recently written back; a callback seeing the same text returns at once.
     */
    String lastText = "";

    public MaskWatcher(String mask) {
        this.mask = mask;
    }

    /**
     * Needs 0 <= pos < s.length().
     */
    public static String removeCharAt(String s, int pos) {
        StringBuffer buf = new StringBuffer(s.length() - 1);
        buf.append(s.substring(0, pos)).append(s.substring(pos + 1));
        return buf.toString();
    }

    @Override
    public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

    }

    public void onTextChanged(CharSequence s,
                              int start,
                              int before,
                              int count) {

    }

    public void afterTextChanged(Editable s) {

        String mask, fromPos2;
        mask = this.mask;
        fromPos2 = s.toString();

        if (fromPos2.equals(lastText))
            return;

        try {
            // Non-strict so mask literals are inserted without consuming typed characters; (char)
            // 1 marks every unfilled slot.
            MaskFormatter maskFormatter = new MaskFormatter(mask);
            maskFormatter.setStrict(false);
            maskFormatter.setPlaceholderChar((char) 1);

            fromPos2 = maskFormatter.format(fromPos2);
        } catch (ParseException e2) {
            // The offset is the index of the rejected typed character; dropping it and replacing
            // the text triggers this method again, which formats the rest.
            String t = removeCharAt(fromPos2, e2.getErrorOffset());
            s.replace(0, s.length(), t);
            return;
        }

        try {
            // If the text fills the mask there is no marker, so substring(0, -1) throws and the
            // full formatted text is kept.
            int firstEmpty = fromPos2.indexOf((char) 1);
            fromPos2 = fromPos2.substring(0, firstEmpty);

            // Mask "##/##" with "12" typed: formatting gives "12/" plus two markers, the cut gives
            // "12/", and the trailing '/' matches the mask and is removed, leaving "12".
            while (fromPos2.charAt(fromPos2.length() - 1) == mask.charAt(fromPos2.length() - 1)) {
                fromPos2 = fromPos2.substring(0, fromPos2.length() - 1);
            }

        } catch (Exception e1) {

        }

        lastText = fromPos2;
        s.replace(0, s.length(), fromPos2);
    }
}
