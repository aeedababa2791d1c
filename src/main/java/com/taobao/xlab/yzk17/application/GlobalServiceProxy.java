/*
 * Serves shared services by id and keeps the Application and its context in static fields. The
 * environment classes read these fields, so this proxy must be constructed before any of their
 * calls. createServiceDelegate maps known ids to new or shared instances and hands other ids to
 * the ResourceProxy superclass.
 */
package com.taobao.xlab.yzk17.application;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.resourcelocator.ResourceProxy;
import com.alibaba.android.resourcelocator.impl.ResourceLocator;
import com.taobao.xlab.yzk17.application.proxy.IntentBuilder;
import com.taobao.xlab.yzk17.application.proxy.Logger;
import com.taobao.xlab.yzk17.application.proxy.ThreadPool;
import com.taobao.xlab.yzk17.application.proxy.UriProcessor;

public class GlobalServiceProxy extends ResourceProxy {
    public static final String SERVICE_RESOURCE_LOCATOR = "service_resource_locator";

    /**
     * Both statics stay null until the constructor runs, and a later construction overwrites them.
     */
    public static Context  sGlobalContext;
    public static Application sGlobalApplication;

    public GlobalServiceProxy(Application application) {
        // The superclass gets null, so the inherited applicationContext field is set on the next
        // line.
        super(null);
        this.applicationContext = application.getApplicationContext();
        sGlobalContext = application.getApplicationContext();
        sGlobalApplication = application;
    }

    @Override
    protected Object createServiceDelegate(String serviceId) {
        // The first check calls equals on serviceId itself, so a null id throws
        // NullPointerException. The later TextUtils.equals checks would accept null.
        if (serviceId.equals("common_logger")) {
            return Logger.getLogger();
        } else if (serviceId.equals("common_thread_pool")) {
            // Each request for this id builds a new ThreadPool, unlike the logger, which comes
            // from Logger.getLogger().
            return new ThreadPool();
        } else if (TextUtils.equals(serviceId, "temp_service_rl_uri_processor")) {
            return new UriProcessor();
        } else if (TextUtils.equals(serviceId, SERVICE_RESOURCE_LOCATOR)) {
            return new ResourceLocator(applicationContext);
        } else if (TextUtils.equals(serviceId, "temp_service_rl_intent_builder")) {
            return new IntentBuilder();
        } else {
            // Any id not matched above falls through to the superclass.
            return super.createServiceDelegate(serviceId);
        }
    }

    @Override
    public Context getApplicationContext() {
        return applicationContext;
    }

    public static Context getGlobalContext() {
        return sGlobalContext;
    }

    public static Application getGlobalApplication() {
        return sGlobalApplication;
    }
}
