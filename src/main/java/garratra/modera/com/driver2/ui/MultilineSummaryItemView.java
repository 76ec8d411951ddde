/*
 * Variant of SummaryItemView that changes only which layout is inflated: a multi-line item layout
 * replaces the default one.
 */
package garratra.modera.com.driver2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;

import garratra.modera.com.driver2.R;

public class MultilineSummaryItemView extends SummaryItemView {

    public MultilineSummaryItemView(Context context) {
        super(context);
    }

    public MultilineSummaryItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MultilineSummaryItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Called from the SummaryItemView constructor before init reads the attributes, so this layout
     * must contain the key, value and divider views that binding requires.
     */
    @Override
    public void bindLayout(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.garratra_multiline_block_item_view, this);
        ButterKnife.bind(this, view);
    }
}
