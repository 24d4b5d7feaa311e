/*
 * Rewrites the whole text on each change from its letters and digits alone, laid over the parsed
 * mask, then tells the listener whether every mandatory place got a character.
 */
package com.redmadrobot.inputmask;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the input-mask library's MaskedTextChangedListener (not served by Maven Central):
 * formats a field by a mask such as "[00].[00].[0000]_[_…]" and reports whether the mandatory
 * places are filled. In brackets: 0 digit, 9 optional digit, A letter, a optional letter,
 * _ letter or digit, - optional letter or digit, … repeats the previous place; outside: fixed text.
 */
public class MaskedTextChangedListener implements TextWatcher, View.OnFocusChangeListener {

    public interface ValueListener {
        void onTextChanged(boolean maskFilled, String extractedValue, String formattedValue, String tailPlaceholder);
    }

    private static final class Place {
        final char kind; final boolean optional; final boolean repeat; final String literal;
        Place(char kind, boolean optional, boolean repeat, String literal) {
            this.kind = kind; this.optional = optional; this.repeat = repeat; this.literal = literal;
        }
        boolean accepts(char c) {
            if (kind == '0') return Character.isDigit(c);
            if (kind == 'A') return Character.isLetter(c);
            return Character.isLetterOrDigit(c);
        }
    }

    private final List<Place> places = new ArrayList<>();
    private final EditText field;
    private final ValueListener listener;
    private boolean editing;

    public MaskedTextChangedListener(String format, EditText field, ValueListener listener) {
        this.field = field;
        this.listener = listener;
        boolean inBrackets = false;
        for (char c : format.toCharArray()) {
            // Curly braces get no special meaning here and become fixed text, whereas the library
            // treats {…} as fixed characters that also go into the extracted value.
            if (c == '[') inBrackets = true;
            else if (c == ']') inBrackets = false;
            else if (!inBrackets) places.add(new Place('L', false, false, String.valueOf(c)));
            else if (c == '…') places.add(new Place(places.get(places.size() - 1).kind, true, true, null));
            else if (c == '0' || c == '9') places.add(new Place('0', c == '9', false, null));
            else if (c == 'A' || c == 'a') places.add(new Place('A', c == 'a', false, null));
            else places.add(new Place('_', c == '-', false, null));
        }
    }

    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

    @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }

    @Override
    public void afterTextChanged(Editable text) {
        if (editing) return;
        StringBuilder input = new StringBuilder();
        for (char c : text.toString().toCharArray()) if (Character.isLetterOrDigit(c)) input.append(c);
        StringBuilder formatted = new StringBuilder();
        StringBuilder extracted = new StringBuilder();
        int next = 0;
        boolean filled = true;
        for (Place place : places) {
            if (place.literal != null) {
                if (next < input.length()) formatted.append(place.literal);
                continue;
            }
            do {
                if (next < input.length() && place.accepts(input.charAt(next))) {
                    formatted.append(input.charAt(next));
                    extracted.append(input.charAt(next));
                    next++;
                } else {
                    if (!place.optional) filled = false;
                    break;
                }
            } while (place.repeat);
        }
        if (!formatted.toString().equals(text.toString())) {
            editing = true;
            text.replace(0, text.length(), formatted);
            editing = false;
        }
        if (listener != null) listener.onTextChanged(filled, extracted.toString(), formatted.toString(), "");
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) afterTextChanged(field.getText());
    }
}
