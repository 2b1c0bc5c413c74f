package org.talvedor.sdk.base.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class MetaDataUtil {

    /**
     * Reads an int meta-data value of the application's manifest; 0 when it is absent.
     */
    public static int getMetaDataIntValue(Context context, String name) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Bundle.getInt gives 0 for a missing key or one of another type, so 0 cannot tell
            // absent from zero.
            return info.metaData == null ? 0 : info.metaData.getInt(name);
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
