/*
 * Overrides setText to restore the selection relative to the end of the new text. The old cursor
 * position is read through selectionEndOf, which turns any exception into -1 instead of letting it
 * escape.
 */
package com.fentevik.motorcycle.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import logging.LogForest;
import logging.Logger;

// Keeps the cursor at the same distance from the end of the text when the text is replaced
public class CursorSteadyEditText extends AppCompatEditText {
    
    private static final Logger logger = LogForest.tagFor(CursorSteadyEditText.class);

    public CursorSteadyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returns -1 when getSelectionEnd throws; the exception is only logged at debug level.
     */
    public static int selectionEndOf(EditText editText) {
        int res = -1;
        try {
            res = editText.getSelectionEnd();
        } catch(Exception e) {
            logger.debug(e.toString());
        }
        return res;
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        int backwardOffset = selectionEndOf(this);
        // Example: a length-10 text with the cursor at 7 gives an offset of 3, so after the text
        // is replaced with 15 characters the cursor goes to 12; -1 becomes offset 0, which puts
        // the cursor at the end.
        backwardOffset = backwardOffset == -1 ? 
            0 : this.length() - backwardOffset;
        super.setText(text, type);
        int textLength = this.length();
        // Math.max stops the result going negative when the new text is shorter than the offset;
        // for example, offset 3 with 2 characters gives 0.
        setSelection(Math.max(0, textLength - backwardOffset));
    }
}
