/*
 * Stores the text around an EditorInfo's initial selection so an input method can read it. From
 * API 30 the work goes to the platform setter through Api30Helper. Below API 30 the selection is
 * rebased onto the sub-text and checked, then written with the text into the extras Bundle under
 * three fixed keys. Password input types and unmappable selections store null text, and text over
 * 2048 characters is trimmed around the selection first.
 */
package app.compat.input;

import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.inputmethod.EditorInfo;

import androidx.core.util.Preconditions;

public abstract class EditorInfoCompat {
    private static final String[] EMPTY_STRING_ARRAY = new String[0];

    public static void setContentMimeTypes(EditorInfo editorInfo, String[] mimeTypes) {
        // Stores the caller's array reference itself, so no copy is made.
        editorInfo.contentMimeTypes = mimeTypes;
    }

    public static void setInitialSurroundingSubText(EditorInfo editorInfo, CharSequence charSequence, int subTextStart) {
        Preconditions.checkNotNull(charSequence);
        if (Build.VERSION.SDK_INT >= 30) {
            Api30Helper.setSurroundingSubText(editorInfo, charSequence, subTextStart);
            return;
        }
        int initialSelStart = editorInfo.initialSelStart;
        int initialSelEnd = editorInfo.initialSelEnd;
        // Orders and rebases the selection. For example, sel 15..10 with subTextStart 5 gives
        // selStart 5 and selEnd 10.
        int selStart = initialSelStart > initialSelEnd ? initialSelEnd - subTextStart : initialSelStart - subTextStart;
        int selEnd = initialSelStart > initialSelEnd ? initialSelStart - subTextStart : initialSelEnd - subTextStart;
        int length = charSequence.length();
        // A selection outside the sub-text cannot be mapped, so null text with selection 0..0
        // overwrites any earlier entry under the same keys.
        if (subTextStart < 0 || selStart < 0 || selEnd > length) {
            applySurroundingText(editorInfo, null, 0, 0);
        } else if (isPasswordInputType(editorInfo.inputType)) {
            applySurroundingText(editorInfo, null, 0, 0);
        } else if (length > 2048) {
            applyTruncatedSurroundingText(editorInfo, charSequence, selStart, selEnd);
        } else {
            applySurroundingText(editorInfo, charSequence, selStart, selEnd);
        }
    }

    public static void setInitialSurroundingText(EditorInfo editorInfo, CharSequence charSequence) {
        if (Build.VERSION.SDK_INT >= 30) {
            Api30Helper.setSurroundingSubText(editorInfo, charSequence, 0);
        } else {
            setInitialSurroundingSubText(editorInfo, charSequence, 0);
        }
    }

    private static void applySurroundingText(EditorInfo editorInfo, CharSequence charSequence, int selectionHead, int selectionEnd) {
        // Extras is created on first use and otherwise reused, so entries already in it are kept.
        if (editorInfo.extras == null) {
            editorInfo.extras = new Bundle();
        }
        // The text is copied, so later edits by the caller do not reach the stored value; null is
        // stored as null.
        SpannableStringBuilder spannableStringBuilder = charSequence != null ? new SpannableStringBuilder(charSequence) : null;
        editorInfo.extras.putCharSequence("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SURROUNDING_TEXT", spannableStringBuilder);
        editorInfo.extras.putInt("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_HEAD", selectionHead);
        editorInfo.extras.putInt("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_END", selectionEnd);
    }

    // Keeps at most 2048 characters around the selection; a selection longer than 1024 is left out.
    private static void applyTruncatedSurroundingText(EditorInfo editorInfo, CharSequence charSequence, int selStart, int selEnd) {
        int keptSelLength;
        int beforeLength;
        int sourceSelLength = selEnd - selStart;
        // With the selection dropped, keptSelLength is 0 and the whole 2048 budget goes to the
        // surrounding text.
        if (sourceSelLength > 1024) {
            keptSelLength = 0;
        } else {
            keptSelLength = sourceSelLength;
        }
        int afterAvailable = charSequence.length() - selEnd;
        int budget = 2048 - keptSelLength;
        // Example: length 5000 and selection 3000..3010 give a budget of 2038. Up to 80% of it
        // (1630) is reserved for text before, so afterLength = min(1990, 408) = 408.
        int afterLength = Math.min(afterAvailable, budget - Math.min(selStart, (int) (budget * 0.8d)));
        // Text before the selection takes the rest: beforeMax 1630 and start 1370, so 1630 + 10 +
        // 408 = 2048 characters are kept.
        int beforeMax = Math.min(selStart, budget - afterLength);
        int start = selStart - beforeMax;
        // Skips a lone low surrogate at the cut so the kept text does not start mid-pair.
        if (isSurrogateAt(charSequence, start, 0)) {
            start++;
            beforeLength = beforeMax - 1;
        } else {
            beforeLength = beforeMax;
        }
        // Drops a high surrogate at the end whose partner was cut off.
        if (isSurrogateAt(charSequence, (selEnd + afterLength) - 1, 1)) {
            afterLength--;
        }
        int totalLength = beforeLength + keptSelLength + afterLength;
        // A dropped selection joins the before and after pieces, leaving a caret at beforeLength;
        // otherwise one slice is taken.
        CharSequence concat = keptSelLength != sourceSelLength ? TextUtils.concat(charSequence.subSequence(start, start + beforeLength), charSequence.subSequence(selEnd, selEnd + afterLength)) : charSequence.subSequence(start, totalLength + start);
        applySurroundingText(editorInfo, concat, beforeLength, keptSelLength + beforeLength);
    }

    // side 0 checks for a low surrogate, side 1 for a high surrogate.
    private static boolean isSurrogateAt(CharSequence charSequence, int index, int side) {
        if (side == 0) {
            return Character.isLowSurrogate(charSequence.charAt(index));
        }
        if (side == 1) {
            return Character.isHighSurrogate(charSequence.charAt(index));
        }
        return false;
    }

    private static boolean isPasswordInputType(int inputType) {
        // The low 12 bits hold the input class and variation; three fixed combinations count as
        // password types.
        int variation = inputType & 4095;
        return variation == 129 || variation == 225 || variation == 18;
    }

    /**
     * Holds the API 30 call in its own class, reached only after the SDK_INT check.
     */
    private static abstract class Api30Helper {
        static void setSurroundingSubText(EditorInfo editorInfo, CharSequence charSequence, int subTextStart) {
            editorInfo.setInitialSurroundingSubText(charSequence, subTextStart);
        }
    }
}
