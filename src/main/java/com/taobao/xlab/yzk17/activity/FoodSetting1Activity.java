/*
 * Lets the user pick who made a meal, or where it came from, among seven fixed choices, and enter
 * an optional price. A shop name can be entered only when the restaurant choice is picked. The
 * current values arrive as write_who, write_money and write_shop extras; the choice is marked by
 * showing its button from dateMap, and the finish button returns the same three keys with
 * RESULT_OK. Two text watchers keep the price to at most two decimals and ten characters, and the
 * shop name to 30 by length().
 */
package com.taobao.xlab.yzk17.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.util.CommonUtil;
import com.taobao.xlab.yzk17.util.flyn.Eyes;

import java.util.HashMap;
import java.util.Map;

/**
 * add food write who page
 */
public class FoodSetting1Activity extends AppCompatActivity implements View.OnClickListener {
    private static final String TAG = "FoodSettingActivity";
    @BindView(R.id.et_shop)
    EditText etShop;
    @BindView(R.id.ll_shop)
    LinearLayout llShop;
    @BindView(R.id.et_money)
    EditText etMoney;
    @BindView(R.id.ib_me)
    ImageButton ibMe;
    @BindView(R.id.ib_family)
    ImageButton ibFamily;
    @BindView(R.id.ib_friend)
    ImageButton ibFriend;
    @BindView(R.id.ib_fast)
    ImageButton ibFast;
    @BindView(R.id.ib_buy)
    ImageButton ibBuy;
    @BindView(R.id.ib_canteen)
    ImageButton ibCanteen;
    @BindView(R.id.ib_restaurant)
    ImageButton ibRestaurant;
    @BindView(R.id.tv_finish)
    TextView tvFinish;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.rl_me)
    RelativeLayout rlMe;
    @BindView(R.id.rl_family)
    RelativeLayout rlFamily;
    @BindView(R.id.rl_friend)
    RelativeLayout rlFriend;
    @BindView(R.id.rl_fast)
    RelativeLayout rlFast;
    @BindView(R.id.rl_buy)
    RelativeLayout rlBuy;
    @BindView(R.id.rl_canteen)
    RelativeLayout rlCanteen;
    @BindView(R.id.rl_restaurant)
    RelativeLayout rlRestaurant;

    private String writeWho = "";
    private String writeMoney = "";
    /**
     * Maps each choice label to its check button, and only the button of the current writeWho is
     * shown. onClick takes a clicked row's tag as the new choice and looks it up here, so tags and
     * labels must match.
     */
    private Map<String, ImageButton> dateMap = new HashMap<String, ImageButton>();
    private Map<String, ImageButton> kindMap = new HashMap<String, ImageButton>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_food_setting1);
        ButterKnife.bind(this);
        Eyes.setStatusBarLightMode(this, Color.WHITE);

        dateMap.put("我做的", ibMe);
        dateMap.put("家人做的", ibFamily);
        dateMap.put("朋友做的", ibFriend);
        dateMap.put("快餐", ibFast);
        dateMap.put("外卖", ibBuy);
        dateMap.put("食堂", ibCanteen);
        dateMap.put("餐厅", ibRestaurant);

        Intent intent = getIntent();
        writeWho = intent.getStringExtra("write_who");
        // The incoming amount is passed through CommonUtil.subZeroAndDot and prefilled only when
        // positive, so an amount of 0 leaves the field empty.
        writeMoney = CommonUtil.subZeroAndDot(intent.getStringExtra("write_money"));
        if (writeMoney.length() > 0) {
            if (Double.parseDouble(writeMoney) > 0) {
                etMoney.setText(writeMoney);
                etMoney.setSelection(writeMoney.length());
            }
        }
        // The shop row stays hidden unless the incoming choice is the restaurant; only then is the
        // shop extra shown.
        if ("餐厅".equals(writeWho)) {
            llShop.setVisibility(View.VISIBLE);
            etShop.setText(intent.getStringExtra("write_shop"));
        }
        // A writeWho that is null or not among the seven labels leaves every check hidden.
        ImageButton ibWho = dateMap.get(writeWho);
        if (ibWho != null)
            ibWho.setVisibility(View.VISIBLE);

        rlMe.setOnClickListener(this);
        rlFamily.setOnClickListener(this);
        rlFriend.setOnClickListener(this);
        rlFast.setOnClickListener(this);
        rlBuy.setOnClickListener(this);
        rlCanteen.setOnClickListener(this);
        rlRestaurant.setOnClickListener(this);

        tvFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("write_who", writeWho);
                // A shop name is returned only for the restaurant choice; any other choice returns
                // an empty shop even if text was typed.
                intent.putExtra("write_shop", "餐厅".equals(writeWho) ? etShop.getText().toString() : "");

                String money = etMoney.getText().toString();
                // A trailing dot left by typing, as in "12.", is dropped before parsing.
                if (money.endsWith(".")) {
                    money = money.substring(0, money.length() - 1);
                }
                if (money.length() == 0) {
                    intent.putExtra("write_money", "");
                } else {
                    // An empty field returns "". Amounts over 5000 are refused by returning the
                    // amount the screen was opened with. Otherwise the parsed double is returned
                    // in its own text form, so "12" comes back as "12.0".
                    double dMoney = Double.parseDouble(money);
                    if (dMoney > 5000) {//总金额不超过5000
                        intent.putExtra("write_money", writeMoney);
                    } else {
                        intent.putExtra("write_money", dMoney + "");
                    }
                }
                setResult(FoodSetting1Activity.this.RESULT_OK, intent);//返回给调用者
                finish();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //总价格5000以内最多两位小数，店名最多30, 长按textView会出现剪切板方案无法判断长度变化
        etMoney.addTextChangedListener(new TextWatcher() {
            String beforeText;
            String nowText;

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                beforeText = charSequence.toString();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                nowText = etMoney.getText().toString();
                String texts[] = nowText.split("\\.", -1);
                // The -1 limit keeps a trailing empty part, so "12." still splits in two. Text
                // with a second dot, a leading dot or more than two decimals is replaced by the
                // text from before the edit. For example, typing into "12.34" to get "12.345"
                // splits it into "12" and "345", and the field returns to "12.34".
                if (texts.length > 2 || nowText.startsWith(".") || (texts.length == 2 && texts[1].length() > 2)) {
                    nowText = beforeText;//not allow
                    etMoney.setText(nowText);
                    etMoney.setSelection(nowText.length());
                } else if (nowText.length() > 10) {
                    nowText = nowText.substring(0, 10);
                    etMoney.setText(nowText);
                    etMoney.setSelection(nowText.length());
                } else {
                    // Valid text is painted in the normal colour, or in the dark colour when its
                    // value exceeds 5000, which the finish button will not accept; the text itself
                    // is kept.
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
            String beforeText;
            String nowText;

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                beforeText = charSequence.toString();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                nowText = etShop.getText().toString();
                // Shop name is limited to 30 units by length(). Trailing chars are cut until the
                // text fits, so setText runs this watcher again only once.
                if (length(nowText) > 30) {
                    while (length(nowText) > 30) {
                        nowText = nowText.substring(0, nowText.length() - 1);
                    }
                    etShop.setText(nowText);
                    etShop.setSelection(nowText.length());
                }
            }
        });
    }

    /**
     * Counts each ASCII char as one and every other char as two, so 12 Latin letters count 12 and
     * 16 Chinese characters count 32; null counts 0.
     */
    public static int length(String s) {
        if (s == null)
            return 0;
        char[] c = s.toCharArray();
        int len = 0;
        for (int i = 0; i < c.length; i++) {
            len++;
            if (!isLetter(c[i])) {
                len++;
            }
        }
        return len;
    }

    /**
     * True when the char code is below 0x80, the ASCII range.
     */
    public static boolean isLetter(char c) {
        int k = 0x80;
        return c / k == 0 ? true : false;
    }

    @Override
    public void onClick(View v) {
        // Hides the old check and the shop row, then takes the clicked row's tag as the new
        // choice. A row without a tag keeps the old choice and shows its check again.
        ImageButton ibWho = dateMap.get(writeWho);
        if (ibWho != null)
            ibWho.setVisibility(View.INVISIBLE);
        llShop.setVisibility(View.GONE);
        if (v.getTag() != null) {
            writeWho = String.valueOf(v.getTag());
            if ("餐厅".equals(writeWho)) {
                llShop.setVisibility(View.VISIBLE);
            }
        }
        ibWho = dateMap.get(writeWho);
        if (ibWho != null)
            ibWho.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Both fields lose the keyboard whenever the screen is paused.
        CommonUtil.hideKeyboard(getApplicationContext(), etMoney);
        CommonUtil.hideKeyboard(getApplicationContext(), etShop);
    }
}
