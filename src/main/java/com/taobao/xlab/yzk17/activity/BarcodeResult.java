/*
 * Shows what a scanned barcode resolves to. The code arrives as the "code" intent extra, and
 * onCreate wires the back and rescan controls. initData sends the code as a BarcodeRequest through
 * the Mtop SDK, and the asynchronous reply is posted to the main thread through mHandler. On a
 * SUCCESS return code, refreshView parses the data JSON and fills in the product block, the first
 * offer, further offers in the ShopBox, and two lists of additive rows that addElement inflates
 * one at a time. A section is made visible only when its JSON has content, so an empty node leaves
 * its block untouched.
 */
package com.taobao.xlab.yzk17.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.model.mtop.BarcodeRequest;
import com.taobao.xlab.yzk17.util.CommonUtil;
import com.taobao.xlab.yzk17.view.holder.ElementHolder;
import com.taobao.xlab.yzk17.view.holder.barcode.ShopHolder;
import com.taobao.xlab.yzk17.widget.barcode.ShopBox;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mtopsdk.mtop.common.MtopCallback;
import mtopsdk.mtop.common.MtopFinishEvent;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.intf.Mtop;
import mtopsdk.mtop.intf.MtopBuilder;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BarcodeResult extends AppCompatActivity {
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.ib_scan)
    ImageButton ibScan;
    @BindView(R.id.tv_scan)
    TextView tvScan;
    @BindView(R.id.sv_content)
    ScrollView svContent;
    /**
     * Failure text for the request path; initData writes into it when the return code is not
     * SUCCESS.
     */
    @BindView(R.id.tv_error)
    TextView tvError;
    @BindView(R.id.ll_error)
    LinearLayout llError;
    @BindView(R.id.tv_error1)
    TextView tvError1;
    /**
     * Shown with a not-found message when the response carries no barcodeTitle.
     */
    @BindView(R.id.ll_error1)
    LinearLayout llError1;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_weight)
    TextView tvWeight;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.ll_prod)
    LinearLayout llProd;
    @BindView(R.id.v_divider)
    View vDivider;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_price_left)
    TextView tvPriceLeft;
    @BindView(R.id.tv_price_right)
    TextView tvPriceRight;
    @BindView(R.id.iv_pic)
    ImageView ivPic;
    @BindView(R.id.btn_go)
    Button btnGo;
    @BindView(R.id.rl_shop)
    RelativeLayout rlShop;
    @BindView(R.id.sb_shop)
    ShopBox sbShop;
    @BindView(R.id.ll_good)
    LinearLayout llGood;
    @BindView(R.id.ll_good_element)
    LinearLayout llGoodElement;
    @BindView(R.id.ll_bad)
    LinearLayout llBad;
    @BindView(R.id.ll_bad_element)
    LinearLayout llBadElement;
    /**
     * Loading block, hidden only once a successful response arrives.
     */
    @BindView(R.id.ll_load)
    LinearLayout llLoad;

    /**
     * Created with the activity on the main thread, so runnables posted to it run where views may
     * be touched, whatever thread the Mtop listener itself runs on.
     */
    private Handler mHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_barcode_result);
        ButterKnife.bind(this);

        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BarcodeResult.this.finish();
            }
        });

        ibScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), BarcodeActivity.class);
                startActivity(i);
                // Finishing here replaces this result screen with the scanner instead of stacking
                // a new scan on top of it.
                BarcodeResult.this.finish();
            }
        });

        tvScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text label beside the scan button acts exactly like it by forwarding the
                // click.
                ibScan.performClick();
            }
        });

        final String code = getIntent().getStringExtra("code");
        // Without a code no request is made, so the screen stays as the layout defines it.
        if (!StringUtils.isEmpty(code)) {
            initData(code);
        }

    }

    private void initData(final String code) {
        BarcodeRequest request = new BarcodeRequest();
        request.setBarcode(code);
        MtopBuilder mb = Mtop.instance(getApplicationContext()).build(request, null);
        mb.addListener(new MtopCallback.MtopFinishListener() {
            @Override
            public void onFinished(MtopFinishEvent me, Object arg1) {
                final MtopResponse mr = me.getMtopResponse();

                // View updates must happen on the main thread, so the response is handed to
                // mHandler rather than applied inside the listener.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Only the exact return code SUCCESS counts; anything else, including a
                        // null code, takes the error branch and leaves the loading block visible.
                        if (mr.getRetCode() != null && "SUCCESS".equals(mr.getRetCode())) {
                            llLoad.setVisibility(View.GONE);
                            refreshView(mr.getDataJsonObject(), code);
                        } else {
                            tvError.setText(getResources().getString(R.string.net_error_info));
                        }
                    }
                });
            }
        });
        // Sends without blocking; the listener above fires when the call finishes.
        mb.asyncRequest();
    }

    private void refreshView(JSONObject data, String code) {
        svContent.setVisibility(View.VISIBLE);

        try {

            // barcodeProductInfo节点
            String str1 = data.optString("barcodeProductInfo", "{}");
            // A missing node defaults to "{}", so its absence parses to an empty object and falls
            // through to the not-found branch rather than throwing.
            JSONObject jo1 = new JSONObject(str1);

            // barcodeTitle gates every section below: with no title, no offers, additives or
            // nutrition entries are rendered.
            if (!StringUtils.isEmpty(jo1.optString("barcodeTitle"))) {
                llProd.setVisibility(View.VISIBLE);
                tvName.setText(jo1.optString("barcodeTitle"));

                if (!StringUtils.isEmpty(jo1.optString("barcodeSpec"))) {
                    tvWeight.setVisibility(View.VISIBLE);
                    tvWeight.setText("规格：" + jo1.optString("barcodeSpec"));
                }

                if (!StringUtils.isEmpty(jo1.optString("barcodeBrandAuthor"))) {
                    tvCompany.setVisibility(View.VISIBLE);
                    tvCompany.setText("生产企业：" + jo1.optString("barcodeBrandAuthor"));
                }


                // barcodeItemInfoList
                String str1_1 = data.optString("barcodeItemInfoList", "[]");
                // The offer list is read from the top level of data, beside barcodeProductInfo
                // rather than inside it.
                final JSONArray ja1 = new JSONArray(str1_1);

                if (ja1.length() > 0) {
                    vDivider.setVisibility(View.VISIBLE);
                    rlShop.setVisibility(View.VISIBLE);

                    // Each element is turned into text and reparsed, so this handles elements that
                    // are JSON objects or JSON-encoded strings; any other element throws
                    // JSONException.
                    final JSONObject jo1_1 = new JSONObject("" + ja1.get(0));
                    tvTitle.setText(jo1_1.optString("title"));

                    String tmp = CommonUtil.subZeroAndDot(jo1_1.optString("zkPrice"));
                    // The price is split on dots so the integer and fraction parts can be styled
                    // separately: "12.5" gives left "12" and right ".5", while "12" yields one
                    // part and the right view is not set.
                    String[] tmps = tmp.split("\\.");
                    tvPriceLeft.setText(tmps[0]);
                    if (tmps.length == 2) {
                        tvPriceRight.setText("." + tmps[1]);
                    }

                    String picStr = jo1_1.optString("pic");
                    if (!StringUtils.isEmpty(picStr)) {
                        // Loads the URL that CommonUtil.getPicUrl builds from the pic value with
                        // arguments 120, 120 and 90, and caches it on disk with
                        // DiskCacheStrategy.ALL.
                        Glide.with(getApplicationContext())
                                .load(CommonUtil.getPicUrl(picStr, 120, 120, 90))
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(ivPic);
                    }

                    // jo1_1 is captured final, so the item id is always taken from this first
                    // offer when the button is tapped.
                    btnGo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent i = new Intent(getApplicationContext(), WebViewActivity.class);
                            // Opens the item detail page in WebViewActivity by appending itemId to
                            // a fixed detail address.
                            i.putExtra("url", "https://h5.m.taobao.com/awp/core/detail.htm?id=" + jo1_1.optString("itemId"));

                            startActivity(i);
                        }
                    });

                    // The picture and the title both delegate to btnGo, so all three share one
                    // navigation path.
                    ivPic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            btnGo.performClick();
                        }
                    });

                    tvTitle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            btnGo.performClick();
                        }
                    });
                } else {
                    // With no offers, the first error block is shown while the product details
                    // stay visible.
                    llError.setVisibility(View.VISIBLE);
                }

                if (ja1.length() > 1) {
                    for (int i = 1; i < ja1.length(); i++) {
                        JSONObject jo1_2 = new JSONObject("" + ja1.get(i));

                        Map<String, String> shopItem = new HashMap<String, String>();
                        shopItem.put("title", jo1_2.optString("title"));
                        shopItem.put("price", jo1_2.optString("zkPrice"));
                        shopItem.put("itemId", jo1_2.optString("itemId"));

                        // Offers after the first fill ShopBox cards at index i - 1. With three
                        // offers, items 1 and 2 go to holders 0 and 1, and holder 1, being the
                        // last, has its divider hidden.
                        ShopHolder holder = sbShop.getCardHolder(i - 1);
                        holder.fill(shopItem);

                        if (i == ja1.length() - 1) {
                            holder.setDividerVisibility(View.GONE);
                        }
                    }
                }

                // foodSafetyScanInfo
                String str1_2 = data.optString("foodSafetyScanInfo", "{}");
                // Absent nodes default to empty JSON, so the lists below simply have length zero.
                JSONObject jo1_2 = new JSONObject(str1_2);


                // foodSafetyScanInfo/foodAdditiveList
                String str1_2_1 = jo1_2.optString("foodAdditiveList", "[]");
                JSONArray ja1_2 = new JSONArray(str1_2_1);

                if (ja1_2.length() > 0) {
                    llGood.setVisibility(View.VISIBLE);

                    List<Map<String, String>> resultItems = new ArrayList<Map<String, String>>();
                    for (int i = 0; i < ja1_2.length(); i++) {
                        JSONObject jo1_2_1_1 = new JSONObject("" + ja1_2.get(i));

                        Map<String, String> resultItem = new HashMap<String, String>();
                        resultItem.put("name", jo1_2_1_1.optString("name"));
                        resultItem.put("advise", jo1_2_1_1.optString("advise"));
                        resultItem.put("desc", jo1_2_1_1.optString("desc"));
                        resultItem.put("typeName", jo1_2_1_1.optString("typeName"));
                        resultItem.put("typeDesc", jo1_2_1_1.optString("typeDesc"));

                        resultItems.add(resultItem);

                        // Each additive row is inflated and appended to llGoodElement as soon as
                        // it is parsed.
                        addElement(llGoodElement, resultItem);
                    }
                }


                // nutritionScanInfo
                String str1_3 = data.optString("nutritionScanInfo", "{}");
                // Same shape as foodSafetyScanInfo, read from its own foodAdditiveList key, but
                // rendered into the llBad block instead.
                JSONObject jo1_3 = new JSONObject(str1_3);

                // nutritionScanInfo/foodAdditiveList
                String str1_3_1 = jo1_3.optString("foodAdditiveList", "[]");
                JSONArray ja1_3 = new JSONArray(str1_3_1);

                if (ja1_3.length() > 0) {
                    llBad.setVisibility(View.VISIBLE);

                    List<Map<String, String>> badResultItems = new ArrayList<Map<String, String>>();
                    for (int i = 0; i < ja1_3.length(); i++) {
                        JSONObject jo1_3_1_1 = new JSONObject("" + ja1_3.get(i));

                        Map<String, String> resultItem = new HashMap<String, String>();
                        resultItem.put("name", jo1_3_1_1.optString("name"));
                        resultItem.put("advise", jo1_3_1_1.optString("advise"));
                        resultItem.put("desc", jo1_3_1_1.optString("desc"));
                        resultItem.put("typeName", jo1_3_1_1.optString("typeName"));
                        resultItem.put("typeDesc", jo1_3_1_1.optString("typeDesc"));

                        badResultItems.add(resultItem);

                        addElement(llBadElement, resultItem);
                    }
                }


            } else {
                // The not-found message includes the scanned code, so the user sees which value
                // had no match.
                tvError1.setText("未找到" + code + "的相关信息");
                llError1.setVisibility(View.VISIBLE);
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Inflates one element_item row, lets ElementHolder fill it from the map, and appends it to
     * parentView. Because the row is inflated with a null parent, its layout params come from
     * addView's defaults rather than from the XML root.
     */
    private void addElement(LinearLayout parentView, Map<String, String> item) {
        // The context comes from llGoodElement for either list, since both containers belong to
        // this activity.
        Context ctx = llGoodElement.getContext();
        LayoutInflater inflater = LayoutInflater.from(ctx);
        View root = inflater.inflate(R.layout.element_item, null);
        ElementHolder elementHolder = ElementHolder.newInstance(root);
        elementHolder.fill(item);
        parentView.addView(root);
    }
}
