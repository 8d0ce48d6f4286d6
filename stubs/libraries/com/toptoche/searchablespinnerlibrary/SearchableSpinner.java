// Stand-in for the searchable spinner library (com.toptoche.searchablespinnerlibrary): it is not
// served by any registry here, so this small version, written from the app's callers, takes its place.
package com.toptoche.searchablespinnerlibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Spinner;

/**
 * A plain Spinner with a title for its chooser. Adapter, selection and listeners are
 * Spinner's own.
 */
public class SearchableSpinner extends Spinner {

    public SearchableSpinner(Context context) {
        super(context);
    }

    public SearchableSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Sets the chooser's title, shown as the Spinner's prompt. */
    public void setTitle(String title) {
        setPrompt(title);
    }
}
