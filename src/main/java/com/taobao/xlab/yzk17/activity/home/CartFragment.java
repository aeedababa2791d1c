/*
 * Shows goods lists in tabs: a segment tab bar switches between up to four GoodsFragment panes,
 * each created on first selection and afterwards only shown or hidden inside one container. The
 * value given to setFrom decides the layout: "friend" gets four tabs including purchases and hides
 * the key button, any other value gets three tabs whose indices are shifted by one. The root view
 * is built once and reused across onCreateView calls. The fragment also listens on the default
 * EventBus for CartEvent messages that close the host activity or share an item to the chat peer
 * given by setNick.
 */
package com.taobao.xlab.yzk17.activity.home;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.taobao.login4android.Login;
import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.activity.GoodsFragment;
import com.taobao.xlab.yzk17.activity.HomeActivity;
import com.taobao.xlab.yzk17.activity.KeyActivity;
import com.taobao.xlab.yzk17.openim.sample.YWSampleHelper;
import com.taobao.xlab.yzk17.util.StatusBarUtil;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class CartFragment extends Fragment{

    public final static String FRAGMENT_TAG = "com.taobao.xlab.yzk17.CARTFRAGMENT";

    /**
     * Root view kept across onCreateView calls, so the bindings, listeners and tab panes set up on
     * first creation stay in place when the view is recreated.
     */
    private View mView;

    /**
     * Fragment manager of the android.app framework taken from the host activity; it owns the tab
     * panes, separately from the support manager that owns this fragment.
     */
    private FragmentManager fManager;

    @BindView(R.id.ll_back)
    LinearLayout llBack;

    @BindView(R.id.tv_back)
    TextView tvBack;

    @BindView(R.id.rl_head)
    RelativeLayout rlHead;

    @BindView(R.id.ll_key)
    LinearLayout llKey;

    @BindView(R.id.tabLayout)
    SegmentTabLayout mTabLayout;

    private GoodsFragment fgBuy;
    private GoodsFragment fgCart;
    private GoodsFragment fgCollect;
    private GoodsFragment fgFoot;

    private String[] commonTitles = {"购物车", "收藏夹", "足迹"};

    private String[] friendTitles = {"已购买", "购物车", "收藏夹", "足迹"};

    /**
     * Read when the root view is first built and whenever a tab is chosen, so setFrom has to be
     * called before the view is created for tabs, labels and the panes' own from value to agree.
     */
    private String from = "";

    private String nick = "";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // On reuse the cached view may still be attached to the previous container; detaching it
        // first lets the caller attach it again without a second parent.
        if (mView != null) {
            ViewGroup parent = (ViewGroup) mView.getParent();
            if (parent != null) {
                parent.removeView(mView);
            }
        } else {
            mView = inflater.inflate(R.layout.activity_goods, container, false);

            ButterKnife.bind(this, mView);

            // From KitKat on, the toolbar gets top padding equal to the status bar height, leaving
            // room for the status bar above its content.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                Toolbar navBar = (Toolbar) mView.findViewById(R.id.nav_bar);
                navBar.setPadding(0,StatusBarUtil.statusBarHeight(getActivity()),0,0);
            }

            fManager = getActivity().getFragmentManager();

            if ("friend".equals(from)) {
                llKey.setVisibility(View.GONE);
                mTabLayout.setTabData(friendTitles);

                tvBack.setText("聊天");
            } else {
                mTabLayout.setTabData(commonTitles);
            }

            if ("qinwen".equals(from)) {
                tvBack.setText("hi亲问");
            }

            // Tab positions map to tabSelect indices: with four tabs they match directly, with
            // three they shift by one, e.g. the second of three tabs (position 1) selects index 2,
            // the collection pane.
            mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
                @Override
                public void onTabSelect(int position) {
                    if ("friend".equals(from)) {
                        tabSelect(position);
                    } else {
                        tabSelect(position + 1);
                    }
                }

                @Override
                public void onTabReselect(int position) {
                }
            });

            // Opens the first visible tab: index 0 (purchases) for friends, index 1 (cart)
            // otherwise.
            if ("friend".equals(from)) {
                tabSelect(0);
            } else {
                tabSelect(1);
            }

            llBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().finish();
                }
            });

            llKey.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), KeyActivity.class);
                    startActivity(intent);
                }
            });

            // Registered only when the view is first built and unregistered in onDestroy, so
            // reusing the view does not register the fragment twice.
            EventBus.getDefault().register(this);
        }

        return mView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    /**
     * Each call hides every pane created so far, then adds the pane for index on first use or
     * shows it otherwise, all in one committed transaction; an index outside 0 to 3 just hides
     * everything. The pane types passed to setType are 1 for index 0, 2 for index 1, 3 for index 2
     * and 0 for index 3.
     */
    private void tabSelect(int index) {
        FragmentTransaction fTransaction = fManager.beginTransaction();
        hideAllFragment(fTransaction);

        switch (index) {
            case 0:
                if (fgBuy == null) {
                    fgBuy = new GoodsFragment();
                    fgBuy.setContext(getActivity());
                    fgBuy.setType(1);
                    fgBuy.setFrom(from);
                    fTransaction.add(R.id.ly_content, fgBuy);
                } else {
                    fTransaction.show(fgBuy);
                }
                break;
            case 1:
                if (fgCart == null) {
                    fgCart = new GoodsFragment();
                    fgCart.setContext(getActivity());
                    fgCart.setType(2);
                    fgCart.setFrom(from);
                    fTransaction.add(R.id.ly_content, fgCart);
                } else {
                    fTransaction.show(fgCart);
                }
                break;
            case 2:
                if (fgCollect == null) {
                    fgCollect = new GoodsFragment();
                    fgCollect.setContext(getActivity());
                    fgCollect.setType(3);
                    fgCollect.setFrom(from);
                    fTransaction.add(R.id.ly_content, fgCollect);
                } else {
                    fTransaction.show(fgCollect);
                }
                break;
            case 3:
                if (fgFoot == null) {
                    fgFoot = new GoodsFragment();
                    fgFoot.setContext(getActivity());
                    fgFoot.setType(0);
                    fgFoot.setFrom(from);
                    fTransaction.add(R.id.ly_content, fgFoot);
                } else {
                    fTransaction.show(fgFoot);
                }
                break;
            default:
                break;
        }

        fTransaction.commit();
    }


    /**
     * Panes not yet created are skipped, so only existing panes get hidden.
     */
    private void hideAllFragment(FragmentTransaction fragmentTransaction) {
        if (fgBuy != null) fragmentTransaction.hide(fgBuy);

        if (fgCart != null) fragmentTransaction.hide(fgCart);

        if (fgCollect != null) fragmentTransaction.hide(fgCollect);

        if (fgFoot != null) fragmentTransaction.hide(fgFoot);
    }

    @Override
    public void onResume() {
        super.onResume();
        // With a valid session and a non-empty user id, every created pane reloads; otherwise a
        // login is started and nothing is refreshed.
        if (Login.checkSessionValid() && !StringUtils.isEmpty(Login.getUserId())){
            if (fgBuy != null) fgBuy.refresh();
            if (fgFoot != null) fgFoot.refresh();
            if (fgCart != null) fgCart.refresh();
            if (fgCollect != null) fgCollect.refresh();
        }else{
            Login.login(true);
        }
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    /**
     * Delivered on the main thread. "close" and "share" act only when the host activity is not a
     * HomeActivity; "share" sends the item's JSON to the chat with nick before finishing. Any
     * other type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void goodEvent(CartEvent event) {
        if (event.getType().equals("close")) {
            if(!HomeActivity.class.isInstance(getActivity())) {
                getActivity().finish();
            }
        } else if (event.getType().equals("share")) {
            if (!HomeActivity.class.isInstance(getActivity())) {
                YWSampleHelper.getInstance().openAndSendAuctionMessage(getContext(), nick, event.getItemData());
                getActivity().finish();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Message posted through EventBus to this fragment; type picks the action, and itemData is set
     * only by the JSONObject constructor, so it stays null after the other two.
     */
    public static class CartEvent {
        String type = "";
        String data = "";
        JSONObject itemData;

        public CartEvent(String type) {
            this.type = type;
        }

        public CartEvent(String type, String data) {
            this.type = type;
            this.data = data;
        }

        public CartEvent(String type, JSONObject itemData) {
            this.type = type;
            this.itemData = itemData;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }

        public JSONObject getItemData() {
            return itemData;
        }
    }
}
