// Stand-in for the Play Billing library's ConsumeParams.
package e.a.a.a;

public final class h_2 {
    public String a;
}
