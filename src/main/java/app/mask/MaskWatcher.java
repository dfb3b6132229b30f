/*
 * Builds a TextWatcher that reformats an EditText as the user types, filling each '#' of a mask
 * with the next typed character and copying the mask's other characters. Each change is stripped
 * of separators, rebuilt from the mask when it grew, and written back with the cursor at the end.
 * A flag makes the watcher ignore the change caused by its own setText.
 */
package app.mask;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.EditText;

public class MaskWatcher {

    public static TextWatcher createMaskWatcher(final String mask, final EditText editText) {
        return new TextWatcher() {
            String old = "";
            boolean isUpdating;

            public void onTextChanged(CharSequence s, int start, int before, int count) {

                String txt = stripMaskChars(s.toString());

                // The setText in applyMaskedText fires onTextChanged again; that pass only records
                // the stripped text as old and clears the flag.
                if (isUpdating) {
                    old = txt;
                    isUpdating = false;
                    return;
                }

                // Rebuilds only when the input grew; on deletion the raw text is written back as
                // it is.
                if (txt.length() > old.length()) {
                    String masked = "";

                    char[] chars = mask.toCharArray();
                    int textIndex = 0;

                    // '#' in the mask is replaced by the next typed character
                    for (char charMask : chars) {

                        if (charMask != '#') {
                            masked += Character.toString(charMask);
                        } else {

                            try {
                                char charTxt = txt.charAt(textIndex);
                                masked += Character.toString(charTxt);
                                textIndex++;
                            } catch (Exception e) {
                                Log.d("Mask", e.getMessage(), e);
                                break;
                            }

                        }
                    }

                    txt = masked;
                } else {
                    txt = s.toString();
                }

                applyMaskedText(txt);
            }

            private void applyMaskedText(final String txt) {
                isUpdating = true;
                editText.setText(txt);
                editText.setSelection(txt.length());
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable s) {
            }
        };
    }

    /**
     * Only these six characters are removed; any other literal in a mask stays in the stripped
     * text and is counted as typed input.
     */
    private static String stripMaskChars(String txt) {
        String txtStrip = txt;
        txtStrip = txtStrip.replaceAll("[.]", "");
        txtStrip = txtStrip.replaceAll("[-]", "");
        txtStrip = txtStrip.replaceAll("[/]", "");
        txtStrip = txtStrip.replaceAll("[(]", "");
        txtStrip = txtStrip.replaceAll("[)]", "");
        txtStrip = txtStrip.replaceAll("[ ]", "");
        return txtStrip;
    }

}
