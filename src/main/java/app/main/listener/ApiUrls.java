/*
 * Holds the server endpoint addresses as constants, each built when the class loads by appending a
 * path to the shared host.
 */
package app.main.listener;

/**
 * The values are computed once at class load, so the backend.url property must be set before any
 * field here is first read.
 */
public class ApiUrls {
    /**
     * Host of the app's server; the system property backend.url points it at another one.
     */
    public static final String host = System.getProperty("backend.url", "https://backend.example");
    /**
     * Url of "Privacy Policy" web page.
     */
    public static final String privacyPolicyUrl = host + "/privacy_policy.php";
    /**
     * Unlike the others, the profile endpoint carries a fixed app query parameter in its address.
     */
    public static final String profileUrl = host + "/api/profile.php?app=" + "com.belsavia.metabird";
    public static final String feedbackUrl = host + "/api/feedback.php";
    public static final String loginUrl = host + "/api/login.php";
    public static final String withdrawalUrl = host + "/api/withdrawal.php";
    public static final String latestWithdrawalUrl = host + "/api/latestWithdrawal.json";
    public static final String registerUrl = host + "/api/register.php";
    public static final String pointsUrl = host + "/api/points.php";
    public static final String withdrawalSettingsUrl = host + "/api/withdrawalSettings.php";
    public static final String appUpdateUrl = host + "/api/appUpdate.php";
    public static final String ratingUrl = host + "/api/rating.php";

}
