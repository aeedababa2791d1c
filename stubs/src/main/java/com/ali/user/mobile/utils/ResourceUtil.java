// Stand-in for the AliUser SDK's resource lookup by name (com.ali.user.mobile.utils.ResourceUtil).
package com.ali.user.mobile.utils;

import com.ali.user.mobile.app.dataprovider.DataProviderFactory;

public class ResourceUtil {
    private static int getId(String name, String type) {
        android.content.Context context = DataProviderFactory.getApplicationContext();
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int getLayoutId(String name) {
        return getId(name, "layout");
    }

    public static int getViewId(String name) {
        return getId(name, "id");
    }

    public static android.view.View findViewById(android.view.View root, String name) {
        return root.findViewById(getViewId(name));
    }

    public static String getStringById(int id) {
        return DataProviderFactory.getApplicationContext().getString(id);
    }
}
