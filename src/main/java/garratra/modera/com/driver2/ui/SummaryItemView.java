/*
 * Compound key/value row. The constructor inflates a layout through the overridable bindLayout,
 * then init applies XML attributes for title, value, bold side, line limit and divider. Later,
 * setTitle and setValue change the texts, and setValue also shows or hides the whole row depending
 * on whether the value is empty.
 */
package garratra.modera.com.driver2.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import garratra.modera.com.driver2.R;

public class SummaryItemView extends FrameLayout {
    @BindView(R.id.text_view_key)
    TextView textViewKey;
    @BindView(R.id.text_view_value)
    TextView textViewValue;
    @BindView(R.id.divider)
    View divider;

    private String mTitle;
    private String mValue;
    private boolean isReverse;
    private boolean isDividerEnabled;
    private boolean isMultiLine;

    public SummaryItemView(Context context) {
        this(context, null);
    }

    public SummaryItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * bindLayout must come first because init writes to the bound text views and divider.
     */
    public SummaryItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        bindLayout(context);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SummaryItemView);
            mTitle = a.getString(R.styleable.SummaryItemView_titleText);
            mValue = a.getString(R.styleable.SummaryItemView_valueText);
            isReverse = a.getBoolean(R.styleable.SummaryItemView_isReverse, false);
            isDividerEnabled = a.getBoolean(R.styleable.SummaryItemView_isDividerEnabled, false);
            isMultiLine = a.getBoolean(R.styleable.SummaryItemView_hasMultiLine, false);
            String translateKey = a.getString(R.styleable.SummaryItemView_translateKey);
            if (!TextUtils.isEmpty(mTitle)) {
                // A colon is appended only when no translateKey is given and the title lacks one:
                // Speed becomes Speed:, while Speed: or any title with a translateKey is shown as
                // written.
                if (translateKey == null && !mTitle.endsWith(":")) {
                    textViewKey.setText(String.format("%s:", mTitle));
                } else {
                    textViewKey.setText(String.format("%s", mTitle));
                }
            }
            // An empty value leaves the row's visibility as the layout set it.
            if (!TextUtils.isEmpty(mValue)) {
                textViewValue.setText(mValue);
                setVisibility(VISIBLE);
            }
            a.recycle();
        }

        // Reverse moves the emphasis to a bold value with a normal-weight key.
        if (isReverse) {
            textViewValue.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            textViewKey.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }

        // Without hasMultiLine, or without attributes at all, the value is limited to one line.
        if (!isMultiLine) {
            textViewValue.setLines(1);
        }

        if (isDividerEnabled) {
            divider.setVisibility(VISIBLE);
        }
    }

    /**
     * Null or empty hides the entire row with GONE, and the old text stays in the value view.
     */
    public void setValue(String value) {
        if (!TextUtils.isEmpty(value)) {
            textViewValue.setText(value);
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }
    }

    /**
     * Unlike init, this always adds a missing colon, whatever the translate key; title must not be
     * null.
     */
    public void setTitle(String title) {
        this.mTitle = title;
        if (!this.mTitle.endsWith(":")) {
            textViewKey.setText(String.format("%s:", mTitle));
        } else {
            textViewKey.setText(String.format("%s", mTitle));
        }
    }

    public void bindLayout(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.garratra_block_item_view, this);
        ButterKnife.bind(this, view);
    }
}
