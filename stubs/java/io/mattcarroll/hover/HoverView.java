/*
 * Stand-in for io.mattcarroll.hover.HoverView (not served): a plain overlay view showing the menu's
 * tab; a tap on it expands, a long press closes it (in place of dragging it away), collapse()
 * collapses, and the listeners hear each change.
 */
package io.mattcarroll.hover;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class HoverView extends FrameLayout {

    public interface Listener {
        void onExpanding();

        void onExpanded();

        void onCollapsing();

        void onCollapsed();

        void onClosing();

        void onClosed();
    }

    public interface OnExitListener {
        void onExit();
    }

    private final List<Listener> mListeners = new ArrayList<>();
    private OnExitListener mOnExitListener;

    public HoverView(Context context) {
        super(context);
        setOnClickListener(v -> expand());
        setOnLongClickListener(v -> {
            close();
            return true;
        });
    }

    public void addOnExpandAndCollapseListener(Listener listener) {
        mListeners.add(listener);
    }

    public void setOnExitListener(OnExitListener onExitListener) {
        mOnExitListener = onExitListener;
    }

    public void removeAllListeners() {
        mListeners.clear();
    }

    public void setMenu(HoverMenu menu) {
        removeAllViews();
        View tabView = menu.getSection().getTabView();
        if (tabView.getParent() != null) {
            ((ViewGroup) tabView.getParent()).removeView(tabView);
        }
        addView(tabView);
    }

    /**
     * Unlike the hover library, which animates before onExpanded, both callbacks here fire back to
     * back on the calling thread and the view does not change; copying the list lets a listener
     * remove listeners mid-loop.
     */
    public void expand() {
        for (Listener listener : new ArrayList<>(mListeners)) {
            listener.onExpanding();
        }
        for (Listener listener : new ArrayList<>(mListeners)) {
            listener.onExpanded();
        }
    }

    public void collapse() {
        for (Listener listener : new ArrayList<>(mListeners)) {
            listener.onCollapsing();
        }
        for (Listener listener : new ArrayList<>(mListeners)) {
            listener.onCollapsed();
        }
    }

    public void removeFromWindow() {
        if (getParent() != null) {
            getWindowManager().removeViewImmediate(this);
        }
    }

    private void close() {
        for (Listener listener : new ArrayList<>(mListeners)) {
            listener.onClosing();
        }
        removeFromWindow();
        for (Listener listener : new ArrayList<>(mListeners)) {
            listener.onClosed();
        }
        if (mOnExitListener != null) {
            mOnExitListener.onExit();
        }
    }

    private WindowManager getWindowManager() {
        return (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
    }
}
