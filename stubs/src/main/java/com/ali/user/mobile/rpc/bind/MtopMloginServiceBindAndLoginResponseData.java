// Stand-in for the AliUser SDK's bind-and-login answer (com.ali.user.mobile.rpc.bind.MtopMloginServiceBindAndLoginResponseData).
package com.ali.user.mobile.rpc.bind;

import com.ali.user.mobile.rpc.login.model.MtopMloginServiceLoginResponseData;

public class MtopMloginServiceBindAndLoginResponseData extends MtopMloginServiceLoginResponseData {
}
