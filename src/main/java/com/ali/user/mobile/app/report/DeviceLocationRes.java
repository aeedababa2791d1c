/*
 * Result of a location report: a success flag that defaults to false, and a result code.
 */
package com.ali.user.mobile.app.report;

import java.io.Serializable;

public class DeviceLocationRes implements Serializable{
    public boolean success        = false;
    public String resultCode;
}
