// Replacement for the entry point of an outside image loader (its names were obfuscated, and no
// registry serves it): hands out a loader bound to a context.
package com.b.a;

import android.content.Context;

public class g_2 {
    public static j_2 a(Context context) {
        return new j_2(context);
    }
}
