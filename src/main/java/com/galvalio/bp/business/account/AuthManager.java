/*
 * Process-wide holder of the current user's AuthModel and a name-keyed index of its menu tree.
 * loadAuthModel requests the auth menu; through AuthCallback, cacheAuthModel stores a successful
 * result and flattens every nested menu into menuMap, and getMenu and getMenuChildren then look
 * menus up by name. The constructor registers an AuthListener with AccountManager, so any login or
 * logout clears both fields, and lookups return null until the next load.
 */
package com.galvalio.bp.business.account;

import android.text.TextUtils;

import com.galvalio.bp.network.ApiCallback;
import com.galvalio.bp.network.ServiceFactory;
import com.galvalio.bp.business.account.api.AuthMenuApi;
import com.galvalio.bp.business.account.model.AuthModel;
import com.galvalio.bp.business.account.service.AccountListener;
import com.galvalio.bp.business.account.service.AccountManager;
import com.mirero.base.util.CollectionUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AuthManager {
    private AuthModel authModel;
    private Map<String, AuthModel.Menu> menuMap;
    private AccountListener listener = new AuthListener(this);
    
    /**
     * Holder idiom: the instance, and with it the listener registration, is created on the first
     * getInstance call, and class initialization ensures there is only one.
     */
    private static class InstanceHolder {
        private static final AuthManager INSTANCE = new AuthManager();
    }
    
    private AuthManager() {
        AccountManager.getInstance().addListener(listener);
    }
    
    public static AuthManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    void cacheAuthModel(AuthModel authModel) {
        this.authModel = authModel;
        // The map is replaced before indexing because indexMenus writes into the field; a null or
        // empty menu list leaves it empty, not null.
        this.menuMap = new HashMap<>();
        indexMenus(authModel.getMenuList());
    }

    // Menus that are null or have no name are skipped.
    private void indexMenus(List<AuthModel.Menu> menuList) {
        if (CollectionUtils.isEmpty(menuList)) {
            return;
        }
        for (AuthModel.Menu menu : menuList) {
            if (menu == null || TextUtils.isEmpty(menu.getName())) {
                continue;
            }
            // Names are flattened across all levels, so a later menu with the same name, including
            // a submenu named like its parent, overwrites the earlier entry.
            menuMap.put(menu.getName(), menu);
            if (!CollectionUtils.isEmpty(menu.getSubMenu())) {
                indexMenus(menu.getSubMenu());
            }
        }
    }

    public AuthModel.Menu getMenu(String menuName) {
        if (TextUtils.isEmpty(menuName) || menuMap == null) {
            return null;
        }
        return menuMap.get(menuName);
    }

    public void loadAuthModel(ApiCallback<AuthModel> callback) {
        ServiceFactory.create(AuthMenuApi.class).getAuthMenu("0").enqueue(new AuthCallback(this, callback));
    }
    
    public AuthModel getAuthModel() {
        return authModel;
    }
    
    public List<AuthModel.Menu> getMenuChildren(String menuName) {
        // Returns null before loading, after clear, or for an unknown name; otherwise it returns
        // the menu's submenu list as stored.
        if (menuMap != null && menuMap.get(menuName) != null) {
            return menuMap.get(menuName).getSubMenu();
        }
        return null;
    }
    
    public void clear() {
        this.authModel = null;
        this.menuMap = null;
    }
}
