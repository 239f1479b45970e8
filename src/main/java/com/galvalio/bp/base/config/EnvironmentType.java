package com.galvalio.bp.base.config;

import com.galvalio.bp.common.data.BpPreferences;

/**
 * 系统环境
 */
public enum EnvironmentType {
	/**
	 * Every constant overrides both getters with its own URLs. The stored environment index maps
	 * to ordinal() order, so reordering or inserting constants changes which environment a saved
	 * index selects.
	 */
	Product {
		@Override
		public String getApiUrl() {
			return "https://api.mall.example";
		}

		@Override
		public String getSopUrl() {
			return "https://sop.mall.example";
		}
	},
	Sit {
		@Override
		public String getApiUrl() {
			return "http://api.sit.mall.example";
		}

		@Override
		public String getSopUrl() {
			return "http://sop.sit.mall.example";
		}
	},
	Test {
		@Override
		public String getApiUrl() {
			return "http://api.test.mall.example";
		}

		@Override
		public String getSopUrl() {
			return "http://sop.test.mall.example";
		}
	},
	/**
	 * Pre returns the same URLs as Sit.
	 */
	Pre {
		@Override
		public String getApiUrl() {
			return "http://api.sit.mall.example";
		}

		@Override
		public String getSopUrl() {
			return "http://sop.sit.mall.example";
		}
	},
	Dynamic {
		@Override
		public String getApiUrl() {
			// The preference value is read on every call (and kept in a static field), so a host
			// set at run time by HostConfigHandler takes effect at once.
			dynamicApiUrl = BpPreferences.getEnvironmentBaseApiUrl();
			return dynamicApiUrl;
		}

		@Override
		public String getSopUrl() {
			dynamicSopUrl = BpPreferences.getEnvironmentBaseH5Url();
			return dynamicSopUrl;
		}
	};

	/**
	 * Every constant overrides this, so the base version only returns the cached Dynamic value.
	 */
	public String getApiUrl() {
		return dynamicApiUrl;
	}

	public String getSopUrl() {
		return dynamicSopUrl;
	}

	private static String dynamicApiUrl = null;
	private static String dynamicSopUrl = null;
}
