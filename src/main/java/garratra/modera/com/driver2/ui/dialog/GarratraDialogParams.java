/*
 * Each Builder setter writes directly into the single instance the Builder created, and build
 * hands back that same instance, so setters called after build still change the returned params.
 * Getters return the stored values unchanged, and nothing is validated.
 */
package garratra.modera.com.driver2.ui.dialog;

import android.widget.AdapterView;

/**
 * Settings read by GarratraDialogFactory, filled through Builder.
 */
public class GarratraDialogParams {
    /**
     * Texts default to empty strings, so an unset title or button label shows as blank instead of
     * failing.
     */
    private String title = "";
    private String message = "";
    private String leftButtonText = "";
    private String rightButtonText = "";
    /**
     * No default action: GarratraDialogFactory calls run on both without checking, so both must be
     * set before a button is pressed.
     */
    private Runnable actionLeftButton = null;
    private Runnable actionRightButton = null;
    /**
     * False by default, so dialogs ignore back presses and outside touches unless this is enabled.
     */
    private boolean cancelableOutside = false;
    /**
     * Both colours are read only by the single-choice dialog; left at 0, they make the title
     * background and text transparent.
     */
    private int colorTitleBg;
    private int colorTitleText;
    /**
     * Also used only by the single-choice dialog; null by default.
     */
    private AdapterView.OnItemClickListener mOnItemClickListener;

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getLeftButtonText() {
        return leftButtonText;
    }

    public String getRightButtonText() {
        return rightButtonText;
    }

    public Runnable getActionLeftButton() {
        return actionLeftButton;
    }

    public Runnable getActionRightButton() {
        return actionRightButton;
    }

    public int getColorTitleBg() {
        return colorTitleBg;
    }

    public int getColorTitleText() {
        return colorTitleText;
    }

    public AdapterView.OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public boolean isCancelableOutside() {
        return cancelableOutside;
    }

    public static final class Builder {

        /**
         * Created once per Builder and never replaced.
         */
        private final GarratraDialogParams mGarratraDialogParams;

        public Builder() {
            mGarratraDialogParams = new GarratraDialogParams();
        }

        public Builder setTitle(String title) {
            mGarratraDialogParams.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            mGarratraDialogParams.message = message;
            return this;
        }

        public Builder setLeftButtonText(String leftButtonText) {
            mGarratraDialogParams.leftButtonText = leftButtonText;
            return this;
        }

        public Builder setRightButtonText(String rightButtonText) {
            mGarratraDialogParams.rightButtonText = rightButtonText;
            return this;
        }

        public Builder setActionLeftButton(Runnable actionLeftButton) {
            mGarratraDialogParams.actionLeftButton = actionLeftButton;
            return this;
        }

        public Builder setActionRightButton(Runnable actionRightButton) {
            mGarratraDialogParams.actionRightButton = actionRightButton;
            return this;
        }

        public Builder setCancelableOutside(boolean cancelableOutside) {
            mGarratraDialogParams.cancelableOutside = cancelableOutside;
            return this;
        }

        public Builder setColorTitleBg(int colorTitleBg) {
            mGarratraDialogParams.colorTitleBg = colorTitleBg;
            return this;
        }

        public Builder setColorTitleText(int colorTitleText) {
            mGarratraDialogParams.colorTitleText = colorTitleText;
            return this;
        }

        public Builder setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
            mGarratraDialogParams.mOnItemClickListener = onItemClickListener;
            return this;
        }

        /**
         * Returns the live object, not a copy; reusing the Builder for a second dialog changes the
         * first one's params too.
         */
        public GarratraDialogParams build() {
            return mGarratraDialogParams;
        }
    }
}
