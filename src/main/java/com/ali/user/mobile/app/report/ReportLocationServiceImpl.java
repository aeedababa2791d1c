/*
 * Sends a device location to the gateway through an RPC proxy that the constructor builds once.
 * reportLocation stamps the caller's Location with the app key, the OS and a view marker, and
 * serializes it to JSON in a DeviceLocationVO together with the device apdId. It then calls the
 * proxy, and logs the returned result only in debug builds.
 */
package com.ali.user.mobile.app.report;

import com.ali.user.mobile.app.config.GWUrlSetting;
import com.ali.user.mobile.app.dataprovider.DataProviderFactory;
import com.ali.user.mobile.app.init.Debuggable;
import com.ali.user.mobile.info.AppInfo;
import com.ali.user.mobile.log.AliUserLog;
import com.alibaba.fastjson.JSON;
import com.alipay.android.phone.mrpc.core.DefaultRpcClient;
import com.alipay.android.phone.mrpc.core.RpcParams;
import com.alipay.mobilelbs.common.service.facade.info.Location;

import java.util.HashMap;

public class ReportLocationServiceImpl {

    private static final String TAG = "login.ReportLocationService";
    /**
     * Proxy created in the constructor; its calls go to the gateway URL set in rpcParams there.
     */
    private ReprotLocationService mReportLocationService;

    public ReportLocationServiceImpl() {
        RpcParams rpcParams = new RpcParams();
        rpcParams.setGwUrl(GWUrlSetting.getAlipayGW());
        DefaultRpcClient mRpcClient = new DefaultRpcClient(DataProviderFactory.getApplicationContext());
        mReportLocationService = mRpcClient.getRpcProxy(ReprotLocationService.class, rpcParams);
    }

    public void reportLocation(Location location) {
        // When the proxy is null, nothing is sent and the method returns quietly.
        if (mReportLocationService != null) {
            try {
                DeviceLocationVO deviceLocationInfo = new DeviceLocationVO();
                deviceLocationInfo.apdId = AppInfo.getInstance().getApdid();
                // This changes the caller's Location object, so source, os and extraInfos stay
                // changed after the call.
                location.source = DataProviderFactory.getDataProvider().getAppkey();
                location.os = "Android";
                if(location.extraInfos == null){
                	location.extraInfos = new HashMap<String , String >();
                }
                location.extraInfos.put("viewId", "pwdlogin");
                // The location goes over the wire as one JSON string in lbsInfo, not as separate
                // fields of the VO.
                deviceLocationInfo.lbsInfo = JSON.toJSONString(location);
                DeviceLocationRes res = mReportLocationService.reportDeviceLocation(deviceLocationInfo);
                if (Debuggable.isDebug()) {
                	AliUserLog.d(TAG, res.success + "," + res.resultCode);
                }
            } catch (Throwable t) {
            	AliUserLog.e(TAG, t);
            }
        }
    }

}
