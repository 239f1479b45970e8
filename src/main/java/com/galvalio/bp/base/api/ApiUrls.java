/*
 * Supplies the service base addresses the app calls, as three interchangeable implementations of
 * one interface that ServerConfig picks between by environment. Every getter reads
 * AppConfig.getEnvironment() at call time and appends a fixed path to its API or static base URL.
 * Nothing is cached, so a changed base URL shows up on the next call. The three sets differ only
 * in getV1Url.
 */
package com.galvalio.bp.base.api;

import com.galvalio.bp.base.config.AppConfig;

public class ApiUrls {
    /**
     * Contract for one environment's endpoints. Every returned string ends with a slash, so
     * callers can append a relative path directly.
     */
    public interface ApiUrlSet{
        String getAdminUrl();
        String getFfanApiUrl();
        String getV1Url();
        String getMappApiUrl();
        String getStaticUrl();
    }

    static class ProductUrls implements ApiUrlSet {

        @Override
        public String getAdminUrl() {
            return AppConfig.getEnvironment().getApiUrl().concat("/xadmin/");
        }

        @Override
        public String getFfanApiUrl() {
            // With a base of B this yields B/ffan/v1/, and getMappApiUrl builds B/mapp/v1/ the
            // same way.
            return AppConfig.getEnvironment().getApiUrl().concat("/ffan/").concat("v1").concat("/");
        }

        @Override
        public String getV1Url() {
            // Unlike SitUrls and TestUrls, the product set adds no /v1/ segment: base B gives just
            // B/.
            return AppConfig.getEnvironment().getApiUrl().concat("/");
        }

        @Override
        public String getMappApiUrl() {
            return AppConfig.getEnvironment().getApiUrl().concat("/mapp/").concat("v1").concat("/");
        }

        @Override
        public String getStaticUrl() {
            // Built from the separate static base URL, not from getApiUrl().
            return AppConfig.getEnvironment().getSopUrl().concat("/");
        }
    }

    static class SitUrls implements ApiUrlSet{

        @Override
        public String getAdminUrl() {
            return AppConfig.getEnvironment().getApiUrl().concat("/xadmin/");
        }

        @Override
        public String getFfanApiUrl() {
            return AppConfig.getEnvironment().getApiUrl().concat("/ffan/").concat("v1").concat("/");
        }

        @Override
        public String getV1Url() {
            // Base B gives B/v1/, the same as TestUrls.
            return AppConfig.getEnvironment().getApiUrl().concat("/v1/");
        }

        @Override
        public String getMappApiUrl() {
            return AppConfig.getEnvironment().getApiUrl().concat("/mapp/").concat("v1").concat("/");
        }

        @Override
        public String getStaticUrl() {
            return AppConfig.getEnvironment().getSopUrl().concat("/");
        }

    }

    static class TestUrls implements ApiUrlSet{

        @Override
        public String getAdminUrl() {
            return AppConfig.getEnvironment().getApiUrl().concat("/xadmin/");
        }

        @Override
        public String getFfanApiUrl() {
            return AppConfig.getEnvironment().getApiUrl().concat("/ffan/").concat("v1").concat("/");
        }

        @Override
        public String getV1Url() {
            return AppConfig.getEnvironment().getApiUrl().concat("/v1/");
        }

        @Override
        public String getMappApiUrl() {
            return AppConfig.getEnvironment().getApiUrl().concat("/mapp/").concat("v1").concat("/");
        }

        @Override
        public String getStaticUrl() {
            return AppConfig.getEnvironment().getSopUrl().concat("/");
        }
    }
}
