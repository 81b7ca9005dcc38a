package com.hjq.demo.model;

/**
 * Base URLs of the app's own server. Every one of them comes from the system property
 * "cashbook.server", which defaults to this machine; a missing trailing slash is added, since
 * paths are joined to it without a separator.
 */
public class ServerUrls {

    private static final String SERVER_URL = serverUrl();

    public static final String DEFAULT_SERVER_URL = SERVER_URL;
    public static final String SECOND_SERVER_URL = SERVER_URL;
    public static final String THIRD_SERVER_URL = SERVER_URL;
    public static final String FOURTH_SERVER_URL = SERVER_URL;
    /**
     * The taoke paths keep their path and query and only take scheme, host and port from here.
     */
    public static final String TAOKE_SERVER_URL = SERVER_URL;
    /** The H5 game list, served by the same server. */
    public static final String GAME_LIST_URL = SERVER_URL + "getGameInfoList";

    private static String serverUrl() {
        String url = System.getProperty("cashbook.server", "http://127.0.0.1:8080/");
        return url.endsWith("/") ? url : url + "/";
    }
}
