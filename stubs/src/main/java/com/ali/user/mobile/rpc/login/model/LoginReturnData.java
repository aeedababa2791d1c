// Stand-in for the AliUser SDK's login answer body (com.ali.user.mobile.rpc.login.model.LoginReturnData).
package com.ali.user.mobile.rpc.login.model;

import java.util.Map;

public class LoginReturnData {
    public String showLoginId;
    public String h5Url;
    public String scene;
    public String token;
    public String checkCodeUrl;
    public String checkCodeId;
    public Map<String, String> extMap;
}
