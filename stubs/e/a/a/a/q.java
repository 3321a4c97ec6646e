// Stand-in for the Play Billing library's canned BillingResults.
package e.a.a.a;

public final class q {
    public static final BillingResult b = of(3, "Billing service unavailable on device.");
    public static final BillingResult c = of(5, "Client is already connecting.");
    public static final BillingResult e = of(5, "SKU type can't be empty.");
    public static final BillingResult f = of(-2, "Extra params not supported.");
    public static final BillingResult h = of(0, "");
    public static final BillingResult i = of(-1, "Service not connected.");
    public static final BillingResult j = of(-3, "Timeout communicating with service.");
    public static final BillingResult k = of(-2, "Subscriptions not supported.");
    public static final BillingResult l = of(-2, "Multi-item purchases not supported.");
    public static final BillingResult m = of(5, "Offer id token not supported.");
    public static final BillingResult n = of(-2, "ProductDetails purchases not supported.");
    public static final BillingResult o = of(-2, "Alternative billing not supported.");

    private static BillingResult of(int code, String message) {
        BillingResult result = new BillingResult();
        result.a = code;
        result.b = message;
        return result;
    }
}
