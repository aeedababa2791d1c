// Stand-in for the AliUser SDK's location report RPC contract (com.ali.user.mobile.app.report.ReprotLocationService).
package com.ali.user.mobile.app.report;

public interface ReprotLocationService {
    DeviceLocationRes reportDeviceLocation(DeviceLocationVO deviceLocation);
}
