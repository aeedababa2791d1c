// Stand-in for the login4android SDK's default app provider (com.taobao.login4android.login.DefaultTaobaoAppProvider).
package com.taobao.login4android.login;

import com.ali.user.mobile.app.login.dataprovider.TaobaoAppProvider;

public class DefaultTaobaoAppProvider extends TaobaoAppProvider {
}
