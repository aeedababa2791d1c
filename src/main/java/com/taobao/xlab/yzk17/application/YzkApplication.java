package com.taobao.xlab.yzk17.application;

import android.app.Application;
import android.content.Context;

import com.taobao.xlab.yzk17.greendao.gen.DaoMaster;
import com.taobao.xlab.yzk17.greendao.gen.DaoSession;
import com.taobao.xlab.yzk17.openim.sample.YWSampleHelper;

/**
 * The app's process-wide state: the application context and the greenDAO session over the
 * app's database (the pedometer records).
 */
public class YzkApplication extends Application {

    private static final String DB_NAME = "yzk17.db";

    public static Context context;

    private static YzkApplication instance;

    private DaoSession daoSession;

    public static YzkApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        context = getApplicationContext();
        new GlobalServiceProxy(this);
        YWSampleHelper.initYWSDK(this);
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this, DB_NAME);
        daoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }
}
