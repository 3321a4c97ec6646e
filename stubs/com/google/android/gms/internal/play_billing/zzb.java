// Stand-in for the Play Billing library's internal BillingHelper.
package com.google.android.gms.internal.play_billing;

import android.os.Bundle;
import android.util.Log;

import e.a.a.a.f_2;

public final class zzb {
    public static void zzm(String tag, String message) {
        Log.v(tag, message);
    }

    public static void zzn(String tag, String message) {
        Log.w(tag, message);
    }

    public static void zzo(String tag, String message, Throwable error) {
        Log.w(tag, message, error);
    }

    public static Bundle zzf(f_2 params, boolean enablePendingPurchases, int flags, boolean alternativeBilling, String version) {
        Bundle bundle = new Bundle();
        bundle.putString("playBillingLibraryVersion", version);
        return bundle;
    }

    public static int zzb(Bundle bundle, String tag) {
        // A null bundle gives 0 here; the library's helper logs a warning and returns 6, its ERROR
        // code.
        return bundle == null ? 0 : bundle.getInt("RESPONSE_CODE", 0);
    }

    public static String zzj(Bundle bundle, String tag) {
        return bundle == null ? "" : bundle.getString("DEBUG_MESSAGE", "");
    }
}
