// Stand-in for the Play Billing library's internal ImmutableList.
package com.google.android.gms.internal.play_billing;

import java.util.Collections;
import java.util.List;

public final class zzu {
    public static <E> List<E> zzh() {
        return Collections.emptyList();
    }
}
