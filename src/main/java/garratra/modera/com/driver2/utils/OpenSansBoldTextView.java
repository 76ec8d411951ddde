/*
 * Text view that always draws with the bold Open Sans font from the app's assets. Each of the
 * three constructors applies the font right after the superclass constructor runs.
 */
package garratra.modera.com.driver2.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class OpenSansBoldTextView extends AppCompatTextView {

    public OpenSansBoldTextView(Context context) {
        super(context);
        setType(context);
    }

    public OpenSansBoldTextView(Context context, AttributeSet attrs){
        super(context,attrs);
        setType(context);
    }

    public OpenSansBoldTextView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        setType(context);
    }

    private void setType(Context context){
        // Each view instance loads its own Typeface from the asset file.
        Typeface tf = Typeface.createFromAsset(context.getAssets(), "OpenSans-Bold.ttf");
        this.setTypeface(tf);
    }
}
