/*
 * Holds the permission (权限) response, a Data payload with a top-level menu list and a separate
 * history menu. getMenuList sorts the stored top-level menus in ascending getSort order with
 * MenuComparator and returns that same list. The sort reorders the list in place on every call,
 * and sub-menu lists are never reordered. getHistoryMenu and getHistoryUrl only read the history
 * entry.
 */
package com.galvalio.bp.business.account.model;

import com.galvalio.bp.base.mvc.BaseHttpModel;
import com.mirero.base.util.CollectionUtils;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

/**
 * 权限Model
 */
public class AuthModel extends BaseHttpModel {
    /**
     * Every getter checks data for null first and returns null when it is absent.
     */
    private Data data;

    /**
     * Returns null rather than an empty list when data or its menu list is missing or empty, so
     * callers must null-check the result.
     */
    public List<Menu> getMenuList() {
        if (data == null || CollectionUtils.isEmpty(data.menu)) {
            return null;
        }
        sortMenus(data.menu);
        return data.menu;
    }

    /**
     * Null when there is no data or no history menu; calling getHistoryMenu twice is harmless
     * because it only reads a field.
     */
    public String getHistoryUrl() {
        return getHistoryMenu() == null ? null : getHistoryMenu().getUrl();
    }
    
    public Menu getHistoryMenu() {
        return data == null ? null : data.historyMenu;
    }

    private void sortMenus(List<Menu> menuList) {
        // legacy merge sort tolerates the comparator's inconsistent ordering for null entries
        System.setProperty("java.util.Arrays.useLegacyMergeSort", "true");
        Collections.sort(menuList, new MenuComparator(this));
    }

    public class Menu implements Serializable {
        private String name;
        private String displayName;
        private String icon;
        private String url;
        private String level;
        private String id;
        private String sort;
        private List<Menu> subMenu;

        public String getDisplayName() {
            return displayName;
        }

        public String getIcon() {
            return icon;
        }

        /**
         * A null or non-numeric id, such as "abc", yields -1 instead of throwing.
         */
        public int getId() {
            try {
                return Integer.parseInt(id);
            } catch (Exception e) {
                return -1;
            }
        }

        public String getName() {
            return name;
        }

        /**
         * Parsed like getId and used by MenuComparator, so a missing or unparsable sort (-1) puts
         * that menu ahead of any menu whose sort is 0 or more; for example, sorts "3" and "1" end
         * up ordered 1, 3.
         */
        public int getSort() {
            try {
                return Integer.parseInt(sort);
            } catch (Exception e) {
                return -1;
            }
        }

        public String getUrl() {
            return url;
        }

        public List<Menu> getSubMenu() {
            return subMenu;
        }
    }

    /**
     * Has no accessors of its own; its fields are reached only through AuthModel's getters.
     */
    public class Data implements Serializable {
        private String authVersion;
        private List<Menu> menu;
        private Menu historyMenu;
    }
}
