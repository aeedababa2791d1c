// Stand-in for the AliUser SDK's provider registry (com.ali.user.mobile.app.dataprovider.DataProviderFactory).
package com.ali.user.mobile.app.dataprovider;

import android.content.Context;

public class DataProviderFactory {
    private static DataProvider dataProvider = new DataProvider();
    private static Context applicationContext;

    public static void setDataProvider(DataProvider provider, Context context) {
        dataProvider = provider;
        applicationContext = context.getApplicationContext();
    }

    public static DataProvider getDataProvider() {
        return dataProvider;
    }

    public static Context getApplicationContext() {
        return applicationContext;
    }
}
