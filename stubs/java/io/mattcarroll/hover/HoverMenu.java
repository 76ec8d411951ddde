/*
 * Stand-in for io.mattcarroll.hover.HoverMenu (not served): a menu of one section whose tab view
 * HoverView shows.
 */
package io.mattcarroll.hover;

import android.view.View;

public abstract class HoverMenu {

    public abstract String getId();

    public abstract Section getSection();

    public static class Section {

        private final View mTabView;

        public Section(View tabView) {
            mTabView = tabView;
        }

        public View getTabView() {
            return mTabView;
        }
    }
}
