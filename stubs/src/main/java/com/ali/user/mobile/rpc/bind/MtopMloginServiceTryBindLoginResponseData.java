// Stand-in for the AliUser SDK's try-bind answer (com.ali.user.mobile.rpc.bind.MtopMloginServiceTryBindLoginResponseData).
package com.ali.user.mobile.rpc.bind;

import com.ali.user.mobile.rpc.login.model.MtopMloginServiceLoginResponseData;

public class MtopMloginServiceTryBindLoginResponseData extends MtopMloginServiceLoginResponseData {
}
