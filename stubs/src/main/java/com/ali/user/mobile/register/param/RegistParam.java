// Stand-in for the AliUser SDK's sign-up request (com.ali.user.mobile.register.param.RegistParam).
package com.ali.user.mobile.register.param;

import java.io.Serializable;

public class RegistParam implements Serializable {
    public String registAccount;
}
