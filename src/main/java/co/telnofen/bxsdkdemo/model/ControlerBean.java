/*
 * Mirrors the app-config JSON, e.g. {"success":true,"appConfig":{"showWeb":"1","url":"..."}}. The
 * fields have only getters, so reflective parsing such as Gson fills them.
 */
package co.telnofen.bxsdkdemo.model;

public class ControlerBean {

    private boolean success;
    private AppConfig appConfig;

    public boolean isSuccess() {
        return success;
    }

    public AppConfig getAppConfig() {
        return appConfig;
    }

    public static class AppConfig {

        private String showWeb;
        private String url;

        public String getShowWeb() {
            return showWeb;
        }

        public String getUrl() {
            return url;
        }
    }
}
