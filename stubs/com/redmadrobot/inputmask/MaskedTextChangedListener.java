// Stand-in for input-mask (com.redmadrobot:input-mask-android, not served): a TextWatcher that
// formats the field's text by a mask and reports the formatted text, the extracted value and
// whether the mask is filled. In the format, [0] is a digit, [9] an optional digit, [A] a letter,
// [a] an optional letter, [_] a letter or digit, [-] an optional one; {x} is a fixed character
// kept in the extracted value, and any other character a separator added to the formatted text
// only. Separators are completed ahead of the caret while the user types, not while deleting.
package com.redmadrobot.inputmask;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import java.util.ArrayList;
import java.util.List;

public class MaskedTextChangedListener implements TextWatcher {

    public interface ValueListener {
        void onTextChanged(boolean maskFilled, String extractedValue, String formattedValue);
    }

    private final List<char[]> tokens = new ArrayList<>(); // {kind, char}: 's' slot, 'f' fixed, 'l' separator
    private final EditText field;
    private final ValueListener valueListener;
    private boolean insertion;
    private boolean formatting;

    public MaskedTextChangedListener(String format, EditText field, ValueListener valueListener) {
        this.field = field;
        this.valueListener = valueListener;
        char kind = 'l';
        for (char c : format.toCharArray()) {
            if (c == '[' || c == '{') {
                kind = c == '[' ? 's' : 'f';
            } else if (c == ']' || c == '}') {
                kind = 'l';
            } else {
                tokens.add(new char[] {kind, c});
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        insertion = count > before;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (formatting) {
            return;
        }
        String text = editable.toString();
        StringBuilder formatted = new StringBuilder();
        StringBuilder extracted = new StringBuilder();
        boolean filled = true;
        int next = 0;
        for (char[] token : tokens) {
            char c = token[1];
            if (token[0] != 's') {
                if (next >= text.length() && !insertion) {
                    filled &= !hasRequiredSlot(token);
                    break;
                }
                if (next < text.length() && text.charAt(next) == c) {
                    next++;
                }
                formatted.append(c);
                if (token[0] == 'f') {
                    extracted.append(c);
                }
                continue;
            }
            boolean optional = c == '9' || c == 'a' || c == '-';
            while (!optional && next < text.length() && !accepts(c, text.charAt(next))) {
                next++;
            }
            if (next < text.length() && accepts(c, text.charAt(next))) {
                formatted.append(text.charAt(next));
                extracted.append(text.charAt(next));
                next++;
            } else if (!optional) {
                filled = false;
                break;
            }
        }
        formatting = true;
        if (!text.contentEquals(formatted)) {
            editable.replace(0, editable.length(), formatted);
        }
        formatting = false;
        if (field != null && field.getText() == editable) {
            field.setSelection(editable.length());
        }
        if (valueListener != null) {
            valueListener.onTextChanged(filled, extracted.toString(), formatted.toString());
        }
    }

    private boolean hasRequiredSlot(char[] from) {
        for (int i = tokens.indexOf(from); i < tokens.size(); i++) {
            char[] token = tokens.get(i);
            if (token[0] == 's' && token[1] != '9' && token[1] != 'a' && token[1] != '-') {
                return true;
            }
        }
        return false;
    }

    private static boolean accepts(char slot, char c) {
        switch (slot) {
            case '0':
            case '9':
                return Character.isDigit(c);
            case 'A':
            case 'a':
                return Character.isLetter(c);
            default:
                return Character.isLetterOrDigit(c);
        }
    }
}
