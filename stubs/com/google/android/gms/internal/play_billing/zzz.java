// Stand-in for the Play Billing library's internal Iterables helper.
package com.google.android.gms.internal.play_billing;

import java.util.List;

public final class zzz {
    public static <T> T zza(List<T> list, T defaultValue) {
        return list.isEmpty() ? defaultValue : list.get(0);
    }
}
