/*
 * Resolves a resource id by type and name in the app's own package, giving 0 when none exists.
 */
package com.zalbezo.gp.utils;

import android.content.Context;

public class MResource {

    public static int getIdByName(Context context, String type, String name) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
