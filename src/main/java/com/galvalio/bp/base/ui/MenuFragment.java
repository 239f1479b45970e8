/*
 * Base fragment that opts into the options menu and inflates the shared top-bar menu. When a
 * subclass returns a MenuItemInfo from getMenuItem, it appends one extra action item whose clicks
 * come back to this fragment as the OnMenuItemClickListener. It also reports start and stop to
 * NBSApplicationStateMonitor under the concrete subclass's simple name.
 */
package com.galvalio.bp.base.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.galvalio.bp.R;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public abstract class MenuFragment extends Fragment implements MenuItem.OnMenuItemClickListener, TraceFieldInterface {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call the framework never invokes onCreateOptionsMenu for this fragment, so
        // neither the top-bar menu nor the extra item would appear.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.topbar_menu, menu);

        final MenuItemInfo item = getMenuItem();
        if (item != null) {
            // The item gets item.menuId as its id, which subclasses can check in onMenuItemClick,
            // and order 1 among the inflated top-bar items.
            MenuItem menuItem = menu.add(Menu.NONE, item.menuId, 1, item.titleRes);
            // -1 marks "no icon", so the item then shows only its title.
            if (item.iconRes != -1) {
                menuItem.setIcon(item.iconRes);
            }
            menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
            // This class implements OnMenuItemClickListener without defining onMenuItemClick, so
            // each concrete subclass must supply it.
            menuItem.setOnMenuItemClickListener(MenuFragment.this);
        }
    }

    /**
     * The default of null adds no extra item; subclasses override it to supply id, icon and title
     * resources.
     */
    protected MenuItemInfo getMenuItem() {
        return null;
    }

    public void onStart() {
        super.onStart();
        // getClass() gives the runtime subclass, so each screen is reported under its own name
        // rather than MenuFragment.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getSimpleName());
    }

    public void onStop() {
        super.onStop();
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getSimpleName());
    }

    public static class MenuItemInfo {
        public MenuItemInfo(int menuId, int iconRes, int titleRes) {
            this.menuId = menuId;
            this.iconRes = iconRes;
            this.titleRes = titleRes;
        }

        public int menuId;
        public int iconRes;
        public int titleRes;
    }
}
