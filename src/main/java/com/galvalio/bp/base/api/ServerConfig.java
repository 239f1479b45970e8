/*
 * Holds the URL set and menu configuration for the current environment as static fields, filled by
 * init() when the class is first loaded.
 */
package com.galvalio.bp.base.api;

import com.galvalio.bp.base.config.AppConfig;

public class ServerConfig {
    private static ApiUrls.ApiUrlSet urls;
    private static MenuResources.MenuConfig menuConfig;

    static {
        init();
    }

    /**
     * Can be called again to re-pick both objects after the environment changes. The Sit and
     * default cases pair SitUrls with the test menu ids, and Pre shares Product's sets.
     */
    public static void init(){
        switch (AppConfig.getEnvironment()){
            case Test:
                urls = new ApiUrls.TestUrls();
                menuConfig = new MenuResources.TestMenuConfig();
                break;
            case Sit:
                urls = new ApiUrls.SitUrls();
                menuConfig = new MenuResources.TestMenuConfig();
                break;
            case Pre:
                urls = new ApiUrls.ProductUrls();
                menuConfig = new MenuResources.ProductMenuConfig();
                break;
            case Product:
                urls = new ApiUrls.ProductUrls();
                menuConfig = new MenuResources.ProductMenuConfig();
                break;
            default:
                urls = new ApiUrls.SitUrls();
                menuConfig = new MenuResources.TestMenuConfig();
                break;
        }
    }

    /**
     * Returns whatever the last init() call stored.
     */
    public static ApiUrls.ApiUrlSet getUrls() {
        return urls;
    }

    public static MenuResources.MenuConfig getMenuConfig() {
        return menuConfig;
    }
}
