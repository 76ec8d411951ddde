/*
 * Stand-in for io.mattcarroll.hover.window.HoverMenuService (not served): on its first start it
 * puts a HoverView on the window as an overlay and hands it to onHoverMenuLaunched; on destroy it
 * takes it off.
 */
package io.mattcarroll.hover.window;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.WindowManager;

import io.mattcarroll.hover.HoverView;

public abstract class HoverMenuService extends Service {

    private HoverView mHoverView;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (mHoverView == null) {
            mHoverView = new HoverView(getContextForHoverMenu());
            int type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                    : WindowManager.LayoutParams.TYPE_PHONE;
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                    type, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
            ((WindowManager) mHoverView.getContext().getSystemService(Context.WINDOW_SERVICE))
                    .addView(mHoverView, params);
            onHoverMenuLaunched(intent, mHoverView);
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        if (mHoverView != null) {
            mHoverView.removeFromWindow();
            mHoverView = null;
        }
        super.onDestroy();
    }

    protected Context getContextForHoverMenu() {
        return this;
    }

    protected abstract void onHoverMenuLaunched(Intent intent, HoverView hoverView);

    /**
     * The user asked the hover menu to go away: the service stops.
     */
    protected void onHoverMenuExitingByUserRequest() {
        stopSelf();
    }
}
