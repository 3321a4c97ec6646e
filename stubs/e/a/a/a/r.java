// Stand-in for the Play Billing library's SkuDetailsParams entry (one SKU).
package e.a.a.a;

public final class r {
    public final String a;

    public r(String sku) {
        a = sku;
    }
}
