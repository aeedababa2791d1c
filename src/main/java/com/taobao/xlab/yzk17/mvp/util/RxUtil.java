/*
 * Wraps blocking Mtop gateway calls and object-storage uploads as cold RxJava Observables that do
 * their work only when subscribed. Each Mtop factory builds a request from the api name, version
 * and a data map, runs it synchronously inside subscribe, and maps the return code to onNext plus
 * onComplete, or to onError. After that it logs a custom analytics hit with the code and the
 * round-trip time. The upload factories put bytes or a file under a given object key and signal
 * only completion or an error, never a value. Every subscription repeats the whole request, since
 * nothing is cached.
 */
package com.taobao.xlab.yzk17.mvp.util;

import android.content.Context;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.application.envconfig.EnvConfig;
import com.taobao.xlab.yzk17.application.login.UserLogin;
import com.ut.mini.UTAnalytics;
import com.ut.mini.UTHitBuilders;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.annotations.NonNull;

import java.util.Map;

import mtopsdk.mtop.domain.MethodEnum;
import mtopsdk.mtop.domain.MtopRequest;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.intf.Mtop;
import mtopsdk.mtop.util.ReflectUtil;

import org.json.JSONObject;

public class RxUtil {
    /**
     * Request data comes from the varargs params passed through DataTransfers.toMap; on a SUCCESS
     * code the response data object is emitted once and the stream completes.
     */
    public static Observable<JSONObject> createMtopObservable(Context context,String apiName,String version,Object... params) {
        return Observable.create(new ObservableOnSubscribe<JSONObject>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<JSONObject> e) throws Exception {
                MtopRequest mtopRequest = new MtopRequest();
                mtopRequest.setApiName(apiName);
                mtopRequest.setVersion(version);
                mtopRequest.setNeedEcode(true);
                // The params are first turned into a map and then into the request's data string,
                // so their layout must suit DataTransfers.toMap.
                mtopRequest.setData(ReflectUtil.converMapToDataStr(DataTransfers.toMap(params)));
                JSONObject json = null;
                // syncRequest blocks the subscribing thread until the response arrives, so the
                // scheduler the caller subscribes on decides where the network wait happens.
                MtopResponse mtopResponse = Mtop.instance(context).build(mtopRequest,null).syncRequest();
                // Only the exact code SUCCESS counts as success; every other code ends in onError.
                if ("SUCCESS".equals(mtopResponse.getRetCode())){
                    json = mtopResponse.getDataJsonObject();
                    e.onNext(json);
                    e.onComplete();
                } else if ("FAIL_SYS_SESSION_EXPIRED".equals(mtopResponse.getRetCode())) {
                    // On an expired session the subscriber receives the error first, and only then
                    // does UserLogin.logout run with the same context.
                    e.onError(new Throwable(mtopResponse.getRetMsg()));
                    UserLogin.logout(context);
                } else {
                    e.onError(new Throwable(mtopResponse.getRetMsg()));
                }
                // The hit is sent after the terminal event for every return code, with the calling
                // context's class name as the page; a total time of 320 from the Mtop stat is
                // logged as "320ms".
                UTAnalytics.getInstance().getDefaultTracker().send(new UTHitBuilders.UTCustomHitBuilder("YZK_MTOP")
                        .setEventPage(context.getClass().getName())
                        .setProperty("apiName", apiName)
                        .setProperty("version", version)
                        .setProperty("retCode",mtopResponse.getRetCode())
                        .setProperty("period", mtopResponse.getMtopStat().getTotalTime() + "ms")
                        .build());
            }
        });
    }

    /**
     * Same flow as the varargs overload, but the caller supplies the data map directly, so no
     * conversion step runs.
     */
    public static Observable<JSONObject> createMtopObservable(Context context, String apiName, String version, Map<String,String> dataMap){
        return Observable.create(new ObservableOnSubscribe<JSONObject>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<JSONObject> e) throws Exception {
                MtopRequest mtopRequest = new MtopRequest();
                mtopRequest.setApiName(apiName);
                mtopRequest.setVersion(version);
                mtopRequest.setNeedEcode(true);
                mtopRequest.setData(ReflectUtil.converMapToDataStr(dataMap));
                MtopResponse mtopResponse = Mtop.instance(context).build(mtopRequest,null).syncRequest();
                if ("SUCCESS".equals(mtopResponse.getRetCode())){
                    e.onNext(mtopResponse.getDataJsonObject());
                    e.onComplete();
                } else if ("FAIL_SYS_SESSION_EXPIRED".equals(mtopResponse.getRetCode())) {
                    e.onError(new Throwable(mtopResponse.getRetMsg()));
                    UserLogin.logout(context);
                } else {
                    e.onError(new Throwable(mtopResponse.getRetMsg()));
                }
                UTAnalytics.getInstance().getDefaultTracker().send(new UTHitBuilders.UTCustomHitBuilder("YZK_MTOP")
                        .setEventPage(context.getClass().getName())
                        .setProperty("apiName", apiName)
                        .setProperty("version", version)
                        .setProperty("retCode",mtopResponse.getRetCode())
                        .setProperty("period", mtopResponse.getMtopStat().getTotalTime() + "ms")
                        .build());
            }
        });
    }

    /**
     * Sends the request with POST; unlike the other two Mtop factories, an expired session here is
     * not reported as an error.
     */
    public static Observable<JSONObject> createMtopPutObservable(Context context, String apiName, String version, Object... params){
        return Observable.create(new ObservableOnSubscribe<JSONObject>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<JSONObject> e) throws Exception {
                MtopRequest mtopRequest = new MtopRequest();
                mtopRequest.setApiName(apiName);
                mtopRequest.setVersion(version);
                mtopRequest.setNeedEcode(true);
                mtopRequest.setData(ReflectUtil.converMapToDataStr(DataTransfers.toMap(params)));
                MtopResponse mtopResponse = Mtop.instance(context).build(mtopRequest,null).reqMethod(MethodEnum.POST).syncRequest();
                if ("SUCCESS".equals(mtopResponse.getRetCode())){
                    e.onNext(mtopResponse.getDataJsonObject());
                    e.onComplete();
                } else if ("FAIL_SYS_SESSION_EXPIRED".equals(mtopResponse.getRetCode())) {
                    // Logout runs before completion, and the subscriber sees onComplete with no
                    // value, so an empty completion can mean the session expired.
                    UserLogin.logout(context);
                    e.onComplete();
                } else {
                    e.onError(new Throwable(mtopResponse.getRetMsg()));
                }
                UTAnalytics.getInstance().getDefaultTracker().send(new UTHitBuilders.UTCustomHitBuilder("YZK_MTOP")
                        .setEventPage(context.getClass().getName())
                        .setProperty("apiName", apiName)
                        .setProperty("version", version)
                        .setProperty("retCode",mtopResponse.getRetCode())
                        .setProperty("period", mtopResponse.getMtopStat().getTotalTime() + "ms")
                        .build());
            }
        });
    }

    /**
     * Uploads an in-memory byte array; the observable never emits an item, so subscribers must
     * react in onComplete or onError.
     */
    public static Observable<JSONObject> createOssUploadObservable(Context context, byte[] uploadData, String prefix){
        return Observable.create(new ObservableOnSubscribe<JSONObject>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<JSONObject> e) throws Exception {
                long startTime = System.currentTimeMillis();
                // Credentials are read from the environment's extra data on every subscription,
                // and a new client is built each time.
                OSSCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider(EnvConfig.EnvProperties().getExtraData("oss_key_id"), EnvConfig.EnvProperties().getExtraData("oss_key_secret"));
                ClientConfiguration conf = new ClientConfiguration();
                // Both timeouts are 10 * 1000 = 10000 ms; the path-based overload passes no
                // configuration and keeps the client defaults.
                conf.setSocketTimeout(10 * 1000);
                conf.setConnectionTimeout(10 * 1000);
                OSSClient ossClient = new OSSClient(context, "https://oss.example", credentialProvider, conf);
                // The arguments are bucket name, object key and content, so prefix is the full key
                // the object is stored under.
                PutObjectRequest put = new PutObjectRequest("xlab-yzk", prefix, uploadData);
                try {
                    ossClient.putObject(put);
                    // Completion is signalled only after putObject returns, since the call blocks
                    // until the upload finishes or throws.
                    e.onComplete();
                } catch (ClientException e1) {
                    e1.printStackTrace();
                    // Client-side and service-side failures reach the subscriber as the same
                    // localized message from R.string.service_error_info; the exception itself is
                    // only printed.
                    e.onError(new Throwable(context.getString(R.string.service_error_info)));
                } catch (ServiceException e1) {
                    e1.printStackTrace();
                    e.onError(new Throwable(context.getString(R.string.service_error_info)));
                }
                // The period runs from before credential and client setup to after the terminal
                // event, so it includes setup time as well as the transfer.
                UTAnalytics.getInstance().getDefaultTracker().send(new UTHitBuilders.UTCustomHitBuilder("YZK_OSS")
                        .setEventPage(context.getClass().getName())
                        .setProperty("prefix", prefix)
                        .setProperty("period", (System.currentTimeMillis() - startTime) + "ms")
                        .build());
            }
        });
    }


    /**
     * Uploads the file at a local path under the key prefix, with the same signals and error
     * mapping as the byte-array overload.
     */
    public static Observable<JSONObject> createOssUploadObservable(Context context, String path, String prefix){
        return Observable.create(new ObservableOnSubscribe<JSONObject>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<JSONObject> e) throws Exception {
                long startTime = System.currentTimeMillis();
                OSSCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider(EnvConfig.EnvProperties().getExtraData("oss_key_id"), EnvConfig.EnvProperties().getExtraData("oss_key_secret"));
                // Built without a ClientConfiguration, so the 10-second timeouts of the byte-array
                // overload do not apply.
                OSSClient ossClient = new OSSClient(context, "https://oss.example", credentialProvider);
                PutObjectRequest put = new PutObjectRequest("xlab-yzk", prefix, path);
                try {
                    ossClient.putObject(put);
                    e.onComplete();
                } catch (ClientException e1) {
                    e1.printStackTrace();
                    e.onError(new Throwable(context.getString(R.string.service_error_info)));
                } catch (ServiceException e1) {
                    e1.printStackTrace();
                    e.onError(new Throwable(context.getString(R.string.service_error_info)));
                }
                UTAnalytics.getInstance().getDefaultTracker().send(new UTHitBuilders.UTCustomHitBuilder("YZK_OSS")
                        .setEventPage(context.getClass().getName())
                        .setProperty("prefix", prefix)
                        .setProperty("period", (System.currentTimeMillis() - startTime) + "ms")
                        .build());
            }
        });
    }
}
