// Stand-in for the AliUser SDK's agreement link (com.ali.user.mobile.register.TaoUrlSpan):
// a tap opens the page in the SDK's web screen.
package com.ali.user.mobile.register;

import android.content.Intent;
import android.text.style.URLSpan;
import android.view.View;

import com.ali.user.mobile.webview.WebViewActivity;

public class TaoUrlSpan extends URLSpan {
    public TaoUrlSpan(String url) {
        super(url);
    }

    @Override
    public void onClick(View widget) {
        Intent intent = new Intent(widget.getContext(), WebViewActivity.class);
        intent.putExtra("UrlKey", getURL());
        widget.getContext().startActivity(intent);
    }
}
