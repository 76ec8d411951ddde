/*
 * Builds the bubble's hover menu from the driver status. The constructor picks one drawable from
 * that status and wraps the image as the tab of the menu's only section, and getSection returns
 * that same section each time.
 */
package garratra.modera.com.driver2.driver_buble;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;

import io.mattcarroll.hover.HoverMenu;

import garratra.modera.com.driver2.R;
import garratra.modera.com.driver2.service.handler.Status;

/**
 * HoverMenu with a single section whose tab shows the driver's status bubble.
 */
public class BubbleView extends HoverMenu {

    private final Context mContext;

    private final Section mSection;

    public BubbleView(Context context, Status status) {
        // The application context is stored instead of the caller's, and the tab image is created
        // from it.
        mContext = context.getApplicationContext();
        mSection = new Section(createTabView(status));
    }

    private View createTabView(Status status) {
        Resources res = mContext.getResources();
        ImageView imageView = new ImageView(mContext);
        // Only FREE gets the free bubble. Any other status, including null, falls to the busy
        // drawable.
        if (status == Status.FREE) {
            imageView.setImageDrawable(res.getDrawable(R.drawable.garratra_buble_free));
        } else {
            imageView.setImageDrawable(res.getDrawable(R.drawable.garratra_buble_busy));
        }

        return imageView;
    }

    @Override
    public Section getSection() {
        return mSection;
    }

    @Override
    public String getId() {
        // Our ID is arbitrary.
        return "Driver_Bubble";
    }

}
