// Stand-in for the login4android logout answer body (com.taobao.login4android.biz.logout.mtop.ComTaobaoMtopLoginLogoutResponseData).
package com.taobao.login4android.biz.logout.mtop;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class ComTaobaoMtopLoginLogoutResponseData implements IMTOPDataObject {
}
