package app.main.listener;

public class ApiUrls {
    /**
     * Url of "Privacy Policy" web page.
     */
    public static final String privacyPolicyUrl = "https://backend.example/privacy_policy.php";
    public static final String profileUrl = "https://backend.example" + "/api/profile.php?app=" + "com.belsavia.metabird";
    public static final String feedbackUrl = "https://backend.example/api/feedback.php";
    public static final String loginUrl = "https://backend.example/api/login.php";
    public static final String withdrawalUrl = "https://backend.example/api/withdrawal.php";
    public static final String latestWithdrawalUrl = "https://backend.example" + "/api/latestWithdrawal.json";
    public static final String registerUrl = "https://backend.example/api/register.php";
    public static final String pointsUrl = "https://backend.example/api/points.php";
    public static final String withdrawalSettingsUrl = "https://backend.example" + "/api/withdrawalSettings.php";
    public static final String appUpdateUrl = "https://backend.example/api/appUpdate.php";
    public static final String ratingUrl = "https://backend.example/api/rating.php";

}
