package com.galvalio.bp.business.safari.api;

import c.b.e;
import c.b.n;

import com.galvalio.bp.business.safari.model.VersionModel;

/**
 * 版本更新 API
 */
public interface VersionApi {
    /**
     * The settings page passes AppConfig.getProtocolVersion() here, not the version name.
     */
    @e
    @n(a = "/xadmin/appVersion/android/getLatest")
    c.b_2<VersionModel> fetchLatestVersion(@c.b.c_2(a = "currVersionCode") int versionCode);
}
