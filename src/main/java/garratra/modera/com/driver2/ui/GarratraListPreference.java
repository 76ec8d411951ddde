/*
 * Subclasses the androidx ListPreference without overriding anything, so it behaves exactly like
 * its parent.
 */
package garratra.modera.com.driver2.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.ListPreference;

public class GarratraListPreference extends ListPreference {
    /**
     * Every shorter constructor ends here: missing attributes become null, and a missing style
     * attribute or style resource becomes 0.
     */
    public GarratraListPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public GarratraListPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public GarratraListPreference(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GarratraListPreference(Context context) {
        this(context, null);
    }
}
