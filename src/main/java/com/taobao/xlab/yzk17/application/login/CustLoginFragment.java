/*
 * Customizes the stock Taobao login fragment. It writes key_fragment_taobao = fragment_login into
 * the bundle before the parent builds its view. It then underlines the agreement text and opens
 * the agreement page when that row is tapped. Finally it hides the register link and the title
 * bar's back and right buttons.
 */
package com.taobao.xlab.yzk17.application.login;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ali.user.mobile.login.ui.TaobaoUserLoginFragment;
import com.ali.user.mobile.ui.widget.AUTitleBar;
import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.activity.AgreementContentActivity;

public class CustLoginFragment extends TaobaoUserLoginFragment {

    /**
     * These views come from the layout the parent fragment inflates, so the ids must exist there
     * or the lookups return null.
     */
    LinearLayout llAgree;
    TextView tvAgree;
    TextView mRegistNewTV;
    AUTitleBar mTitleBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A new bundle is made when none is given, so the key below can always be written before
        // the parent reads it.
        if (savedInstanceState == null) {
            savedInstanceState = new Bundle();
        }
        savedInstanceState.putString("key_fragment_taobao","fragment_login");
        View contentView = super.onCreateView(inflater, container, savedInstanceState);
        // 得到LinearLayout控件,并加载LinearLayout控件里面的View
        llAgree = (LinearLayout)contentView.findViewById(R.id.ll_agree);
        tvAgree = (TextView)contentView.findViewById(R.id.tv_agree);
        mRegistNewTV = (TextView)contentView.findViewById(R.id.registNewUser);
        mTitleBar= (AUTitleBar)contentView.findViewById(R.id.titlebar);
        // 给tvAgree加下划线
        tvAgree.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG );
        // setFlags replaced every paint flag with underline alone, so antialiasing is turned back
        // on here.
        tvAgree.getPaint().setAntiAlias(true);

        // 为LinearLayout控件自定义一个单击事件
        llAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳转到协议内容页
                Intent intent = new Intent(getContext(), AgreementContentActivity.class);
                startActivity(intent);
            }
        });

        mRegistNewTV.setVisibility(View.GONE);
        mTitleBar.setRightButtonVisiable(false);
        mTitleBar.setBackButtonVisiable(false);

        return  contentView;

    }
}
