/*
 * Holds the server base URL and two relative endpoint paths.
 */
package bear.notes.qten.entity;

public class ApiConfig {
    /**
     * Ends in a slash, so the paths below join to it by plain concatenation.
     */
    public static final String baseUrl = "http://203.0.113.10/m/";
    public static final String getPolicy = "api/getPolicy";
    public static final String queryConfigByKey = "api/queryConfigByKey";

}
