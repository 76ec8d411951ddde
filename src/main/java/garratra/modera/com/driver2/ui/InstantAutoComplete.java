/*
 * Lists every suggestion of the adapter as soon as the field gains focus: enoughToFilter lets
 * filtering run even on empty text, and onFocusChanged filters on the current text and opens the
 * dropdown.
 */
package garratra.modera.com.driver2.ui;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

/**
 * AutoCompleteTextView that lists all its suggestions as soon as it gets focus, before anything is
 * typed.
 */
public class InstantAutoComplete extends AppCompatAutoCompleteTextView {

    public InstantAutoComplete(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean enoughToFilter() {
        return true;
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        // Only on gaining focus and only once an adapter is set; losing focus is left to the
        // superclass.
        if (focused && getAdapter() != null) {
            performFiltering(getText(), 0);
            showDropDown();
        }
    }
}
