/*
 * Keeps app-wide settings in one private SharedPreferences file, "bp_prefs": account data, cashier
 * name, the bp_nothing_to_tell string, and the environment type with its API and H5 base URLs.
 * Every accessor goes through getPrefs, which opens the file from the application context on first
 * use and caches it in prefs. Setters save with apply, which updates the in-memory values at once
 * and writes to disk later, so a getter called right after already sees the new value.
 */
package com.galvalio.bp.common.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.galvalio.bp.base.config.EnvironmentType;
import com.mirero.base.app.AppContext;

/**
 * Global Data in SharedPreference
 * 
 */
public class BpPreferences{
    
    private static SharedPreferences prefs;
	
	public static String getAccountData() {
        return getPrefs().getString("bp_account_data", "");
    }
    
    public static void setEnvironmentType(int envType) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putInt("bp_environment_type", envType);
        editor.apply();
    }
    public static void setAccountData(String data) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString("bp_account_data", data);
        editor.apply();
    }
    public static String getCashierName() {
        return getPrefs().getString("cashier_name", "");
    }
    
    public static void setCashierName(String cashierName) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString("cashier_name", cashierName);
        editor.apply();
    }
    public static String getNothingToTell() {
        return getPrefs().getString("bp_nothing_to_tell", "");
    }
    
    public static void setNothingToTell(String data) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString("bp_nothing_to_tell", data);
        editor.apply();
    }
	public static int getEnvironmentType() {
		// The stored int is an EnvironmentType ordinal, and with nothing saved it reads as
		// Product. setEnvironmentType stores any int it is given, so reordering the enum changes
		// what a saved value means.
		return getPrefs().getInt("bp_environment_type",EnvironmentType.Product.ordinal());
	}

    public static void setEnvironmentBaseApiUrl(String envBaseApiUrl) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString("bp_environment_base_api_url", envBaseApiUrl);
        editor.apply();
    }
    
    public static String getEnvironmentBaseApiUrl() {
        // Each URL falls back to Product's URL on its own, whatever type is stored, so a saved
        // non-Product type with no saved URLs still reads Product URLs.
        return getPrefs().getString("bp_environment_base_api_url",EnvironmentType.Product.getApiUrl());
    }
    
    public static void setEnvironmentBaseH5Url(String envBaseH5Url) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString("bp_environment_base_h5_url", envBaseH5Url);
        editor.apply();
    }
    
    public static String getEnvironmentBaseH5Url() {
        return getPrefs().getString("bp_environment_base_h5_url",EnvironmentType.Product.getSopUrl());
    }
	
	
	private static SharedPreferences getPrefs() {
		if (prefs == null) {
			prefs = AppContext.getContext().getSharedPreferences("bp_prefs", Context.MODE_PRIVATE);
		}
		return prefs;
	}
}
