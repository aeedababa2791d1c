/*
 * Shows a dialog that lets the user turn associative input on or off and then, on most apps, shows
 * a second tip. The choice and a "guide shown" flag go into the default shared preferences, under
 * keys built from the user's long id. Create it with newInstance so the user context is set.
 * onCreateView inflates the layout, and initViews wires the three buttons and the clickable
 * privacy link. The guide-shown flag is written both in onClick and in onPause, so pausing the
 * dialog marks it as seen even if no button was pressed.
 */
package com.alibaba.mobileim.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.mobileim.channel.IMChannel;
import com.alibaba.mobileim.kit.selfhelpmenu.TBSMenuEvent;
import com.alibaba.mobileim.utility.UserContext;
import com.alibaba.sdk.android.R;

/**
 * 开启/关闭关联输入引导
 */
public class AssociatingInputGuideFragment extends DialogFragment implements View.OnClickListener {

    private RelativeLayout rootLayout;
    private TextView showPrivacyProtection;
    private View guide1;
    private View guide2;
    private View guide1Ok;
    private View guide1Close;
    private View guide2Ok;
    private View addIcon;
    /**
     * Sent with the click events; it stays null unless setSellerNick is called before a click.
     */
    private String sellerNick;
    /**
     * Static, so every instance shares the context set by the last newInstance call; it is also
     * kept in the arguments, so a fragment the system restores gets it back in onCreate.
     */
    private static UserContext userContext;
    private String pageName;

    /**
     * Fragments need a public no-argument constructor so the system can recreate them; the state
     * comes back from the arguments set by newInstance.
     */
    public AssociatingInputGuideFragment() {
    }

    /**
     * Stores the user context statically and in the arguments.
     */
    public static AssociatingInputGuideFragment newInstance(UserContext userContext) {
        AssociatingInputGuideFragment.userContext = userContext;
        AssociatingInputGuideFragment fragment = new AssociatingInputGuideFragment();
        Bundle args = new Bundle();
        args.putParcelable("user_context", userContext);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // If the key is missing, getParcelable returns null, and that null replaces the static
            // context for every instance.
            userContext = getArguments().getParcelable("user_context");
        }
        // The no-title style keeps the dialog down to the inflated layout, with no title bar above
        // it.
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Light_NoTitleBar);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.associating_input_guide_layout, container, false);
        // 去除默认白色背景
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        }

        initViews(view);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initViews(View view) {
        rootLayout = (RelativeLayout) view.findViewById(R.id.root_layout);
        showPrivacyProtection = (TextView) view.findViewById(R.id.show_privacy_protection);
        guide1Ok = view.findViewById(R.id.guide_ok);
        guide1Close = view.findViewById(R.id.guide_close);
        guide2Ok = view.findViewById(R.id.guide_2_ok);
        guide1 = view.findViewById(R.id.guide_1);
        guide2 = view.findViewById(R.id.guide_2);
        addIcon = view.findViewById(R.id.add_icon);

        if(guide1Ok != null){
            guide1Ok.setOnClickListener(this);
        }

        if(guide1Close != null){
            guide1Close.setOnClickListener(this);
        }

        if(guide2Ok != null){
            guide2Ok.setOnClickListener(this);
        }

        // The layout's text must contain the character 查; if it does not, indexOf returns -1 and
        // setSpan throws.
        SpannableString styledText = new SpannableString(showPrivacyProtection.getText());
        // The span runs from the first 查 to the end of the text; for a 10-character text with 查 at
        // index 6, characters 6 to 9 turn blue and become clickable.
        int startIndex = showPrivacyProtection.getText().toString().indexOf("查");
        int endIndex = showPrivacyProtection.getText().length();
        styledText.setSpan(new TextAppearanceSpan(getContext(), R.style.blue_text_style), startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // ClickableSpan underlines its text by default, so updateDrawState turns that off;
        // invalidate redraws the text after the click.
        styledText.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(getContext(), PrivacyProtectionActivity.class);
                getContext().startActivity(intent);
                showPrivacyProtection.invalidate();
            }
        }, startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        showPrivacyProtection.setText(styledText);
        // Without LinkMovementMethod, the TextView does not pass taps to the ClickableSpan.
        showPrivacyProtection.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void onPause() {
        super.onPause();
        // With no user context there is no id to build the key from, so nothing is saved.
        if (userContext == null) {
            return;
        }
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        // For user id 123 the key is "123_AssociatingInputGuide", the same key onClick writes.
        String SP_getAssociatingInputGuide= userContext.getLongUserId()+"_AssociatingInputGuide";
        sharedPreferences.edit().putBoolean(SP_getAssociatingInputGuide, true).apply();
    }

    public void setSellerNick(String sellerNick) {
        this.sellerNick = sellerNick;
    }

    public void setPageName(String s) {
        this.pageName = s;
    }

    private String getPageName(){
        // Null or empty names fall back to "Page_Message".
        return TextUtils.isEmpty(pageName) ? "Page_Message" : pageName;
    }

    @Override
    public void onClick(View v) {
        // With no user context no preference key can be built, so the dialog simply closes.
        if (userContext == null) {
            dismiss();
            return;
        }
        if (v.equals(guide1Ok)) {
            //开启关联推荐
            SharedPreferences sharedPreference = PreferenceManager.getDefaultSharedPreferences(getContext());
            // For user id 123 this is "123_AssociatingInputSwitch"; ok stores true and close
            // stores false under the same key.
            String SP_getAssociatingInputCons = userContext.getLongUserId()+"_AssociatingInputSwitch";
            sharedPreference.edit().putBoolean(SP_getAssociatingInputCons,true).apply();
            TBSMenuEvent.doCustomClickEvent(getPageName(), "Page_Message_Button-Smartinput-Enabled",sellerNick);
            if(IMChannel.getAppId() == 3){
                //该应用下不显示第二个引导提示，直接dismiss弹窗
                dismiss();
            }else {
                showGuide2();
            }
        } else if (v.equals(guide1Close)) {
            //关闭关联输入
            SharedPreferences sharedPreference = PreferenceManager.getDefaultSharedPreferences(getContext());
            String SP_getAssociatingInputCons = userContext.getLongUserId()+"_AssociatingInputSwitch";
            sharedPreference.edit().putBoolean(SP_getAssociatingInputCons,false).apply();
            TBSMenuEvent.doCustomClickEvent(getPageName(), "Page_Message_Button-Smartinput-Disable",sellerNick);
            if(IMChannel.getAppId() == 3){
                //该应用下不显示第二个引导提示，直接dismiss弹窗
                dismiss();
            }else {
                showGuide2();
            }
        } else if (v.equals(guide2Ok)) {
            dismiss();
        }

        //标记引导框已经显示过
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        // This runs for any clicked view, including guide2Ok right after dismiss, so the flag is
        // set whichever button was used.
        String SP_getAssociatingInputGuide=userContext.getLongUserId()+"_AssociatingInputGuide";
        sharedPreferences.edit().putBoolean(SP_getAssociatingInputGuide, true).apply();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Any exception from showing the dialog is caught and dropped, so the caller gets no
        // dialog and no error.
        try {
            super.show(manager, tag);
        } catch (Exception e) {
        }
    }

    /**
     * Swaps the first guide for the second and shows the add icon; each view is null-checked
     * because findViewById returns null when the layout lacks that id.
     */
    private void showGuide2() {
        if (guide1 != null) {
            guide1.setVisibility(View.GONE);
        }
        if (guide2 != null) {
            guide2.setVisibility(View.VISIBLE);
        }
        if (addIcon != null) {
            addIcon.setVisibility(View.VISIBLE);
        }
    }
}
