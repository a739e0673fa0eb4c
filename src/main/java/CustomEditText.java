/*
 * Holds an InputFilter that rejects any inserted text containing a character that is not a letter
 * or digit.
 */
import android.text.InputFilter;
import android.text.Spanned;

public class CustomEditText {


    InputFilter filter =  new InputFilter() {

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            for (int i = start; i < end

                    ; i++) {

                if (!Character.isLetterOrDigit(source.charAt(i))) {

                    // Returning empty drops the whole inserted range, not just the bad character.
                    return "";
                }
            }

            // Null tells Android to accept the source unchanged.
            return null;
        }
    };
}
