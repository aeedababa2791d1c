/*
 * Lets the user pick one of seven options, an optional shop name and a price, then returns them to
 * the caller. initView reads the current option, shop and price from the launching Intent's
 * extras. It marks the chosen option and attaches watchers that limit the price and shop text as
 * the user types. onClick moves the mark between options and shows or hides the shop row.
 * finishClick packs the option, shop and cleaned price into a RESULT_OK Intent, while cancelClick
 * finishes without setting a result.
 */
package com.taobao.xlab.yzk17.mvp.view.photofood;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.mvp.base.BaseActivity;
import com.taobao.xlab.yzk17.mvp.util.StringUtil;
import com.taobao.xlab.yzk17.util.CommonUtil;

import java.util.HashMap;
import java.util.Map;

public class SiteAndPriceActivity extends BaseActivity implements View.OnClickListener{
    @BindView(R.id.rl_me)
    RelativeLayout rlMe;
    @BindView(R.id.ib_me)
    ImageButton ibMe;
    @BindView(R.id.rl_family)
    RelativeLayout rlFamily;
    @BindView(R.id.ib_family)
    ImageButton ibFamily;
    @BindView(R.id.rl_friend)
    RelativeLayout rlFriend;
    @BindView(R.id.ib_friend)
    ImageButton ibFriend;
    @BindView(R.id.rl_fast)
    RelativeLayout rlFast;
    @BindView(R.id.ib_fast)
    ImageButton ibFast;
    @BindView(R.id.rl_buy)
    RelativeLayout rlBuy;
    @BindView(R.id.ib_buy)
    ImageButton ibBuy;
    @BindView(R.id.rl_canteen)
    RelativeLayout rlCanteen;
    @BindView(R.id.ib_canteen)
    ImageButton ibCanteen;
    @BindView(R.id.rl_restaurant)
    RelativeLayout rlRestaurant;
    @BindView(R.id.ib_restaurant)
    ImageButton ibRestaurant;
    @BindView(R.id.et_shop)
    EditText etShop;
    @BindView(R.id.et_money)
    EditText etMoney;
    @BindView(R.id.ll_shop)
    LinearLayout llShop;

    private String writeWho = "";//谁做的
    private String writeShop = "";//饭店名字
    private String writeMoney = "";//人均花费

    /**
     * Maps each of the seven option strings to the ImageButton whose visibility marks that option;
     * writeWho is looked up here, so a writeWho that is not one of the keys shows no mark.
     */
    private Map<String, ImageButton> dateMap = new HashMap<>();

    @Override
    protected int getContentLayoutId() {
        return R.layout.photofood_site_price;
    }

    @Override
    protected void initView() {
        dateMap.put("我做的", ibMe);
        dateMap.put("家人做的", ibFamily);
        dateMap.put("朋友做的", ibFriend);
        dateMap.put("快餐", ibFast);
        dateMap.put("外卖", ibBuy);
        dateMap.put("食堂", ibCanteen);
        dateMap.put("餐厅", ibRestaurant);
        // The extras are read without a null check, so the caller must launch this activity with
        // writeWho, writeShop and writeMoney in the bundle.
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        writeWho = bundle.getString("writeWho");
        writeShop = bundle.getString("writeShop");
        // The field is prefilled only when the cleaned price is non-empty and above zero, so a
        // zero price leaves it blank; the cursor is placed after the text.
        writeMoney = CommonUtil.subZeroAndDot(bundle.getString("writeMoney"));
        if (writeMoney.length() > 0 && Double.parseDouble(writeMoney) > 0) {
            etMoney.setText(writeMoney);
            etMoney.setSelection(writeMoney.length());
        }
        // The shop row is shown and prefilled only for the "餐厅" option.
        if ("餐厅".equals(writeWho)) {
            llShop.setVisibility(View.VISIBLE);
            etShop.setText(writeShop);
        }
        ImageButton ibWho = dateMap.get(writeWho);
        if (ibWho != null) {
            ibWho.setVisibility(View.VISIBLE);
        }
        // Every option row routes to onClick, which reads the row's tag to know which option was
        // picked.
        rlMe.setOnClickListener(this);
        rlFamily.setOnClickListener(this);
        rlFriend.setOnClickListener(this);
        rlFast.setOnClickListener(this);
        rlBuy.setOnClickListener(this);
        rlCanteen.setOnClickListener(this);
        rlRestaurant.setOnClickListener(this);
        // beforeText captures the text before each edit so that an invalid edit can be undone in
        // afterTextChanged.
        etMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                beforeText = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            String beforeText;
            String nowText;

            @Override
            public void afterTextChanged(Editable s) {
                nowText = etMoney.getText().toString();
                // The -1 limit keeps trailing empty parts, so "12." splits to ["12", ""] and
                // passes; "1.2.3" gives three parts, "12.345" has three decimals, and ".5" starts
                // with a dot, so all three are reverted to beforeText.
                String[] texts = nowText.split("\\.", -1);
                if (texts.length > 2 || nowText.startsWith(".") || (texts.length == 2 && texts[1].length() > 2)) {
                    nowText = beforeText;
                    etMoney.setText(nowText);
                    etMoney.setSelection(nowText.length());
                }
                else if (nowText.length() > 10) {
                    nowText = nowText.substring(0, 10);
                    etMoney.setText(nowText);
                    etMoney.setSelection(nowText.length());
                }
                else {
                    // Accepted text resets the colour on every edit, then turns it to colorDark
                    // when the value exceeds 5000; a trailing dot is removed first so "5001."
                    // parses as 5001 and turns dark, while "5000" keeps the normal colour.
                    etMoney.setTextColor(getApplicationContext().getResources().getColor(R.color.commonText));
                    if (nowText.length() > 0) {
                        if (nowText.endsWith(".")) {
                            nowText = nowText.substring(0, nowText.length() - 1);
                        }
                        if (nowText.length() > 0 && Double.parseDouble(nowText) > 5000) {
                            etMoney.setTextColor(getApplicationContext().getResources().getColor(R.color.colorDark));
                        }
                    }
                }
            }
        });
        etShop.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                beforeText = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            String beforeText;
            String nowText;

            @Override
            public void afterTextChanged(Editable s) {
                nowText = etShop.getText().toString();
                // Length is measured by StringUtil.length, not String.length, and trailing chars
                // are dropped until it fits, so setText re-enters this callback only once.
                if (StringUtil.length(nowText) > 30) {
                    while (StringUtil.length(nowText) > 30) {
                        nowText = nowText.substring(0, nowText.length() - 1);
                    }
                    etShop.setText(nowText);
                    etShop.setSelection(nowText.length());
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The old mark is cleared and the shop row hidden before the new option is read, so one
        // option is marked when the tag matches a key.
        ImageButton ibWho = dateMap.get(writeWho);
        if (ibWho != null) {
            ibWho.setVisibility(View.INVISIBLE);
        }
        llShop.setVisibility(View.GONE);
        // The clicked view's tag becomes writeWho; with no tag, writeWho stays unchanged and its
        // mark is shown again, but the shop row stays hidden.
        if (v.getTag() != null) {
            writeWho = String.valueOf(v.getTag());
            if ("餐厅".equals(writeWho)) {
                llShop.setVisibility(View.VISIBLE);
            }
        }
        ibWho = dateMap.get(writeWho);
        if (ibWho != null) {
            ibWho.setVisibility(View.VISIBLE);
        }
    }

    @OnClick (R.id.txtViewCancel)
    void cancelClick() {
        finish();
    }

    @OnClick (R.id.txtViewFinish)
    void finishClick() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("writeWho", writeWho);
        // The shop name is returned only for the "餐厅" option, and an empty string otherwise, even
        // if the field still holds text.
        bundle.putString("writeShop", "餐厅".equals(writeWho) ? etShop.getText().toString() : "");
        String money = etMoney.getText().toString();
        // A trailing dot is dropped so text like "12." can be parsed.
        if (money.endsWith(".")) {
            money = money.substring(0, money.length() - 1);
        }
        // An empty field returns an empty price. A value over 5000 is not accepted, and the price
        // received at launch (after subZeroAndDot) is sent back instead. Otherwise the parsed
        // double is returned, so "12" goes back as "12.0".
        if (money.length() == 0) {
            bundle.putString("writeMoney", "");
        }
        else {
            double dMoney = Double.parseDouble(money);
            if (dMoney > 5000) {
                bundle.putString("writeMoney", writeMoney);
            }
            else {
                bundle.putString("writeMoney", String.valueOf(dMoney));
            }
        }
        intent.putExtras(bundle);
        // The result is set before finish so the launching screen receives the bundle.
        setResult(RESULT_OK, intent);
        finish();
    }
}
