/*
 * Maps a page label to the toolbar menu entry (menu id, icon, title resource) shown for that page.
 * Two static tables are filled once at class load: menuItems, keyed by a label or an internal key,
 * and labelToKey, which ties some labels to a permission key. getMenuItem resolves a label through
 * labelToKey first. A keyed entry is returned only when AuthManager reports a menu for that key.
 * An unkeyed label is looked up in menuItems directly.
 */
package com.galvalio.bp.old.browser;

import com.galvalio.bp.R;
import com.galvalio.bp.business.account.AuthManager;
import com.galvalio.bp.old.AppUtils;
import com.mirero.base.util.ResourceUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * H5页面菜单项配置类
 * 
 *
 */
public class BrowserMenu {
    public static class MenuConfig {
        public int menuId  = 0;
        public int iconRes = 0;
        public int titleRes = 0;
        /**
         * Title-only entry: the title resource id is also used as menuId, so a caller that needs a
         * real view id must overwrite menuId afterwards, as the refund entry does.
         */
        public MenuConfig(int titleRes) {
            this.menuId = titleRes;
            this.titleRes = titleRes;
        }
        /**
         * Icon-only entry: titleRes falls back to R.string.no_title_text.
         */
        public MenuConfig(int menuId, int iconRes) {
            this.menuId = menuId;
            this.iconRes = iconRes;
            this.titleRes = R.string.no_title_text;
        }
        public MenuConfig(int menuId, int iconRes, int titleRes) {
            this.menuId = menuId;
            this.iconRes = iconRes;
            this.titleRes = titleRes;
        }
    }

    private final static Map<String, MenuConfig> menuItems  = new HashMap<String, MenuConfig>();
    static {
        // 商品加号按钮
        menuItems
                .put(AppUtils.getString(R.string.index_commodity_text),
                        new BrowserMenu.MenuConfig(R.id.menu_commodity_add, R.mipmap.menu_ic_add));
        // 订单问号按钮
        menuItems.put(AppUtils.getString(R.string.index_order_text), new BrowserMenu.MenuConfig(R.id.menu_order_help, -1, R.string.order_menu_start_text));
        // 款项退回的配置
        BrowserMenu.MenuConfig refundItemConfig = new BrowserMenu.MenuConfig(R.string.refund_menu_start_text);
        // Replaces the title-derived id set by the one-argument constructor with the menu view id.
        refundItemConfig.menuId = R.id.menu_refund_start;
        menuItems.put("refund", refundItemConfig);
        // 优惠券添加
        menuItems.put("addcoupon", new BrowserMenu.MenuConfig(R.id.menu_coupon_add, R.mipmap.menu_ic_add));
        // 员工添加
        menuItems.put("addstaff", new BrowserMenu.MenuConfig(R.id.menu_staff_add, R.mipmap.menu_ic_add));
        // 商品图片
        menuItems.put("FB_HOME_GOODSMANA", new MenuConfig(R.id.menu_picture_add, R.mipmap.menu_ic_pict));

    };

    /**
     * String-resource labels mapped to the permission keys under which their entries are stored in
     * menuItems. A label missing from this map skips the AuthManager check.
     */
    private final static Map<String, String> labelToKey    = new HashMap<String, String>();
    static {
        labelToKey.put(ResourceUtils.getString(R.string.index_refund_text), "refund");
        labelToKey.put(ResourceUtils.getString(R.string.browser_coupon_list), "addcoupon");
        labelToKey.put(ResourceUtils.getString(R.string.browser_staff_list), "addstaff");
        labelToKey.put(ResourceUtils.getString(R.string.browser_commodity_desc), "FB_HOME_GOODSMANA");
    }

    /**
     * A label with no permission key is looked up in menuItems as it is; a keyed label returns null
     * when AuthManager grants no menu for the key. Granted items come from menuItems.
     */
    private MenuConfig findAllowedItem(String label) {
        String key = labelToKey.get(label);
        if (null == key) {
            return menuItems.get(label);
        }
        AuthManager auth = AuthManager.getInstance();
        if (null == auth.getMenu(key)) {
            return null;
        }
        return menuItems.get(key);
    }

    public MenuConfig getMenuItem(String label) {
        // A null label yields null without reading either map.
        return null == label ? null : this.findAllowedItem(label);
    }

}
