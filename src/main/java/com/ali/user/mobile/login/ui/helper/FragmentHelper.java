package com.ali.user.mobile.login.ui.helper;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.ali.user.mobile.base.BaseFragment;
import com.ali.user.mobile.login.ui.AlipayUserLoginFragment;
import com.ali.user.mobile.login.ui.TaobaoUserLoginFragment;
import com.ali.user.mobile.security.ui.R;
import com.ali.user.mobile.ui.widget.WidgetExtension;

/**
 * Places login fragments into R.id.loginContainer, one per tag: "aliuser_taobao_login" or
 * "aliuser_alipay_login".
 */
public class FragmentHelper {

    /**
     * 如果 findFragmentByTag 不为空 并且隐藏在后台，则直接显示 将其设置到最前面
     * 如果 findFragmentByTag 为空，则new 一个 TaobaoUserLoginFragment 并添加 设置到最前面
     * 淘宝固定的 fragment 会是一个分支
     */
    public static void switchTaobaoFragment(FragmentManager mFragmentManager){

        Fragment targetFragment = mFragmentManager.findFragmentByTag("aliuser_taobao_login");
        if (targetFragment != null) {
            // An existing fragment, visible or hidden, is reused; a new instance is added only
            // when none exists under this tag.
            mFragmentManager.beginTransaction().show(targetFragment).commit();
        } else {
            Fragment embeddedFragment = new TaobaoUserLoginFragment();
            mFragmentManager.beginTransaction()
                    .add(R.id.loginContainer, embeddedFragment, "aliuser_taobao_login").commitAllowingStateLoss();
        }

    }

    /**
     * 自定义 widgetExtension 的时候
     * 如果 targetFragment 不为空，则将其移除
     * @param mFragmentManager
     */

    public static void switchTaobaoCustomFragment(FragmentManager mFragmentManager){
        try {
            // Throws NullPointerException if no custom fragment is registered; the catch below
            // logs it and leaves the container unchanged.
            BaseFragment embeddedFragment = (BaseFragment) WidgetExtension.widgetExtension.getFullyCustomizeLoginFragment().newInstance();
            Fragment targetFragment = mFragmentManager.findFragmentByTag("aliuser_taobao_login");
            // Any existing fragment is always replaced, whether visible or hidden, so the custom
            // fragment starts fresh.
            if (targetFragment != null) {
                mFragmentManager.beginTransaction().remove(targetFragment).commitAllowingStateLoss();
            }
            mFragmentManager.beginTransaction()
                    .add(R.id.loginContainer, embeddedFragment, "aliuser_taobao_login").commitAllowingStateLoss();

        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    /**
     * 如果 findFragmentByTag 不为空 并且隐藏在后台，则直接显示 将其设置到最前面
     * 如果 findFragmentByTag 为空，则new 一个 AlipayUserLoginFragment 并添加 设置到最前面
     * 支付宝固定的 fragment 会是一个分支
     * @param mFragmentManager
     */

    public static void switchAlipayDefault(FragmentManager mFragmentManager) {
        Fragment targetFragment;
        targetFragment = mFragmentManager.findFragmentByTag("aliuser_alipay_login");
        if (targetFragment != null) {
            // Same as the Taobao switch: an existing fragment is reused, otherwise a new one is
            // added.
            mFragmentManager.beginTransaction().show(targetFragment).commit();
        } else {
            Fragment embeddedFragment = new AlipayUserLoginFragment();
            try{
                mFragmentManager.beginTransaction()
                        .add(R.id.loginContainer, embeddedFragment, "aliuser_alipay_login").commitAllowingStateLoss();
            }catch(Exception e){
                //不影响切换不同fragment功能
            }
        }
    }

    /**
     * 自定义 widgetExtension 的时候
     * 如果 targetFragment 不为空，则将其移除
     * @param mFragmentManager
     */

    public static void switchAlipayCustom(FragmentManager mFragmentManager){
        try {
            // Requires a registered custom Alipay fragment class with a public no-argument
            // constructor that extends BaseFragment.
            BaseFragment embeddedFragment = (BaseFragment) WidgetExtension.widgetExtension.getFullyCustomizeAlipayFragment().newInstance();
            Fragment targetFragment = mFragmentManager.findFragmentByTag("aliuser_alipay_login");
            if (targetFragment != null) {
                mFragmentManager.beginTransaction().remove(targetFragment).commitAllowingStateLoss();
            }
            mFragmentManager.beginTransaction()
                    .add(R.id.loginContainer, embeddedFragment, "aliuser_alipay_login").commitAllowingStateLoss();

        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }
}
