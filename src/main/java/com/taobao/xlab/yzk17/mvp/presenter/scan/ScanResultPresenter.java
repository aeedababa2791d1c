/*
 * Drives the screen that shows a scanned barcode's product data and records it as an intake entry.
 * queryCode fetches the product, converts it with DataTransfers.toScanVo and takes the AddScanTo
 * form from it. It then pre-fills the form with today's date and a meal kind chosen by clock time.
 * The dialog result and each setter update that shared form and ask the view to re-render one
 * summary line. save validates the form, flattens it into string parameters and posts it.
 * showDialog, dealDialog, the setters and save dereference mAddScanTo or mScanVo, so they need a
 * successful query first.
 */
package com.taobao.xlab.yzk17.mvp.presenter.scan;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.mvp.entity.scan.AddScanTo;
import com.taobao.xlab.yzk17.mvp.entity.scan.ScanVo;
import com.taobao.xlab.yzk17.mvp.util.Constants;
import com.taobao.xlab.yzk17.mvp.util.DataTransfers;
import com.taobao.xlab.yzk17.mvp.util.RxUtil;
import com.taobao.xlab.yzk17.mvp.view.mysport.widget.CommonOptionDialog;
import com.taobao.xlab.yzk17.util.CommonUtil;
import com.taobao.xlab.yzk17.util.DateUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONObject;

public class ScanResultPresenter implements ScanResultContact.Presenter {

    /**
     * Option labels for the energy unit dialog; the selected index maps straight into this list,
     * so index 0 is kilojoules and index 1 is kilocalories. save converts these labels to "kJ" and
     * "kcal".
     */
    private static final List<String> PER_KCAL_UNITS = new ArrayList<String>() {{
        add("千焦");
        add("千卡");
    }};

    private Activity mActivity;
    private ScanResultContact.View mView;
    private ScanVo mScanVo;
    private AddScanTo mAddScanTo;
    /**
     * Formatted once when the presenter is built; it serves as the default write date and as the
     * value compared against to show "今天" (today) instead of a formatted date.
     */
    private String today = DateUtil.DATE_FORMAT_NORMAL.format(new Date());

    /**
     * Query and save subscriptions are kept separately so dropView can dispose each one that has
     * started.
     */
    private Disposable queryDisposable;
    private Disposable saveDisposable;

    public ScanResultPresenter(Activity activity) {
        this.mActivity = activity;
    }


    @Override
    public void takeView(ScanResultContact.View view) {
        this.mView = view;
    }

    @Override
    public void dropView() {
        if (queryDisposable != null) {
            queryDisposable.dispose();
        }
        if (saveDisposable != null) {
            saveDisposable.dispose();
        }
    }

    @Override
    public void queryCode(String barCode) {
        queryDisposable = RxUtil.createMtopObservable(mActivity, Constants.Mtop.MTOP_BARCODE_QUERY[0],
                Constants.Mtop.MTOP_BARCODE_QUERY[1], "barcode", barCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<JSONObject>() {
                    @Override
                    public void accept(@NonNull JSONObject jsonObject) throws Exception {
                        // Order matters: mAddScanTo must be taken from the new ScanVo before
                        // initKindAndDate writes the default date and kind into it, and both must
                        // be set before the view is told of success.
                        mScanVo = DataTransfers.toScanVo(jsonObject);
                        mAddScanTo = mScanVo.getAddScanTo();
                        initKindAndDate();
                        mView.dealQuerySuccess(mScanVo);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        // Query errors go to the view, whereas save errors are shown as a toast.
                        mView.dealQueryError(throwable.getMessage());
                    }
                });
    }

    @Override
    public ScanVo getScanVo() {
        return mScanVo;
    }

    @Override
    public AddScanTo getAddScanTo() {
        return mAddScanTo;
    }

    @Override
    public void showDialog(int optionCheckedId) {
        // Builds a fresh dialog on each call, seeded with the passed checked id and the form's
        // current unit option index.
        CommonOptionDialog dialog = new CommonOptionDialog(mActivity);
        dialog.initParam(PER_KCAL_UNITS, new CommonOptionDialog.CommonOption(optionCheckedId,
                mAddScanTo.getPerKcalUnitOption()));
        dialog.show();
    }

    @Override
    public void dealDialog(CommonOptionDialog.CommonOption option) {
        // Stores both the index and its label so they stay consistent; an index outside 0..1
        // throws from PER_KCAL_UNITS.get.
        mAddScanTo.setPerKcalUnitOption(option.getOption1());
        mAddScanTo.setPerKcalUnit(PER_KCAL_UNITS.get(option.getOption1()));
        mView.renderPerKcalUnit(mAddScanTo.getPerKcalUnit());
    }

    @Override
    public void setDateAndKind(String writeDate, String writeKind) {
        mAddScanTo.setWriteDate(writeDate);
        mAddScanTo.setWriteKind(writeKind);
        // Re-renders the combined date-and-kind line only after both fields are stored.
        dealKindAndDate();
    }

    @Override
    public void setWhoAndShopAndMoney(String writeWho, String writeShop, String writeMoney) {
        mAddScanTo.setWriteWho(writeWho);
        mAddScanTo.setWriteShop(writeShop);
        mAddScanTo.setWriteMoney(writeMoney);
        // The three fields are stored first because dealSiteAndPrice reads them back from the form
        // to build the display line.
        dealSiteAndPrice();
    }

    @Override
    public void save() {
        // Returns without any message unless energy per unit and eaten amount are both positive
        // and the product has a title.
        if (!(mAddScanTo.getPerKcal() > 0 && mAddScanTo.getUseWeight() > 0 && !TextUtils.isEmpty(mScanVo.getTitle()))) {
            return;
        }
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("barcode", mScanVo.getBarcode());
        paramMap.put("barcodeTitle", mScanVo.getTitle());

        paramMap.put("standardContent", String.valueOf(mAddScanTo.getPerWeight()));
        // A unit other than 克 (grams) or 毫升 (millilitres) leaves standardContentUnit out of the
        // request; the same holds for an energy unit outside the two labels.
        if ("克".equals(mAddScanTo.getPerWeightUnit())) {
            paramMap.put("standardContentUnit", "g");
        } else if ("毫升".equals(mAddScanTo.getPerWeightUnit())) {
            paramMap.put("standardContentUnit", "ml");
        }

        paramMap.put("standardEnergy", String.valueOf(mAddScanTo.getPerKcal()));
        if ("千焦".equals(mAddScanTo.getPerKcalUnit())) {
            paramMap.put("standardEnergyUnit", "kJ");
        } else if ("千卡".equals(mAddScanTo.getPerKcalUnit())) {
            paramMap.put("standardEnergyUnit", "kcal");
        }

        paramMap.put("nutritions", collectNutrition());

        paramMap.put("netContent", String.valueOf(mAddScanTo.getWholeWeight()));
        paramMap.put("intakeContent", String.valueOf(mAddScanTo.getUseWeight()));
        paramMap.put("writeDate", mAddScanTo.getWriteDate());
        paramMap.put("writeKind", mAddScanTo.getWriteKind());

        // Shop, provider and money are added only when non-empty, while date, kind and comments
        // are always sent.
        if (!TextUtils.isEmpty(mAddScanTo.getWriteShop())) {
            paramMap.put("writeLocation", mAddScanTo.getWriteShop());
        }

        if (!TextUtils.isEmpty(mAddScanTo.getWriteWho())) {
            paramMap.put("writeProvider", mAddScanTo.getWriteWho());
        }

        if (!TextUtils.isEmpty(mAddScanTo.getWriteMoney())) {
            paramMap.put("writeMoney", mAddScanTo.getWriteMoney());
        }

        paramMap.put("writeComments", mAddScanTo.getComment());

        saveDisposable = RxUtil.createMtopObservable(mActivity, Constants.Mtop.MTOP_BARCODE_ADD[0],
                Constants.Mtop.MTOP_BARCODE_ADD[1], paramMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<JSONObject>() {
                    @Override
                    public void accept(@NonNull JSONObject jsonObject) throws Exception {
                        mView.dealAddSuccess();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        // A save failure does not reach the view; its message is toasted on the
                        // activity instead.
                        Toast.makeText(mActivity, throwable.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });

    }

    /**
     * Each entry has the form name:amount:unit:kcal, joined by ";" with no trailing separator. Fat
     * is multiplied by 9, and protein, carbohydrate and sugar by 4; the two fatty-acid entries and
     * sodium always carry 0. For fat 2.5 the first entry is "脂肪:2.5:g:22.5;", and for protein 5.0
     * the product 20.0 is trimmed to "20".
     */
    private String collectNutrition() {
        StringBuilder nutritions = new StringBuilder();
        nutritions.append("脂肪:" + mAddScanTo.getFat() + ":g:"
                + multiply(String.valueOf(mAddScanTo.getFat()), "9") + ";")
                .append("饱和脂肪酸:" + mAddScanTo.getFat1() + ":g:0;")
                .append("反式脂肪酸:" + mAddScanTo.getFat2() + ":g:0;")
                .append("蛋白质:" + mAddScanTo.getProtein() + ":g:"
                        + multiply(String.valueOf(mAddScanTo.getProtein()), "4") + ";")
                .append("碳水化合物:" + mAddScanTo.getCho() + ":g:"
                        + multiply(String.valueOf(mAddScanTo.getCho()), "4") + ";")
                .append("糖:" + mAddScanTo.getSugar() + ":g:"
                        + multiply(String.valueOf(mAddScanTo.getSugar()), "4") + ";")
                .append("钠:" + mAddScanTo.getNa() + ":mg:0");
        return nutritions.toString();
    }

    /**
     * Multiplies via BigDecimal built from decimal strings, so 2.5 times 9 gives exactly 22.5
     * rather than a binary floating-point result. stripTrailingZeros plus toPlainString turns 20.0
     * into "20" without exponent notation such as "2E+1". A non-numeric string throws
     * NumberFormatException.
     */
    private String multiply(String d1, String d2) {
        BigDecimal b1 = new BigDecimal(d1);
        BigDecimal b2 = new BigDecimal(d2);
        return b1.multiply(b2).stripTrailingZeros().toPlainString();
    }

    private void initKindAndDate() {
        mAddScanTo.setWriteDate(today);
        // The bounds treat the formatted time as an hours-and-minutes number. For example, 1245
        // lies in [1030, 1430) and selects 午餐 (lunch), while 2230 and anything before 600 fall
        // through to 夜宵 (late-night meal).
        int hour = Integer.parseInt(DateUtil.HOUR_SHORT.format(new Date()));
        if (hour >= 600 && hour < 1030) {
            mAddScanTo.setWriteKind("早餐");
        } else if (hour >= 1030 && hour < 1430) {
            mAddScanTo.setWriteKind("午餐");
        } else if (hour >= 1430 && hour < 1730) {
            mAddScanTo.setWriteKind("点心零食");
        } else if (hour >= 1730 && hour < 2200) {
            mAddScanTo.setWriteKind("晚餐");
        } else {
            mAddScanTo.setWriteKind("夜宵");
        }
        dealKindAndDate();
    }

    private void dealKindAndDate() {
        // Shows "今天" (today) when the write date equals the construction-time date, otherwise
        // DateUtil.parseDateToCn's rendering. The meal kind follows directly, with no separator.
        mView.renderDateAndKind(new StringBuilder()
                .append(today.equals(mAddScanTo.getWriteDate()) ? "今天" : DateUtil.parseDateToCn(mAddScanTo.getWriteDate()))
                .append(mAddScanTo.getWriteKind()).toString());
    }

    private void dealSiteAndPrice() {
        String setting;
        String shop = mAddScanTo.getWriteShop();
        String who = mAddScanTo.getWriteWho();
        String money = mAddScanTo.getWriteMoney();

        // A non-empty shop takes precedence over the provider name. A shop longer than 10
        // characters is cut to its first 10 plus "...", so a 14-character name shows 10 characters
        // and an ellipsis.
        if (StringUtils.isNotEmpty(shop)) {
            if (shop.length() > 10) {
                setting = shop.substring(0, 10) + "...";
            } else {
                setting = shop;
            }
        } else {
            setting = who;
        }

        // A non-empty money value is appended after the resource currency sign, with a leading
        // space only when shop or provider text is present. With no shop and no money, the view
        // receives the provider value as is, which may be null or empty.
        if (!TextUtils.isEmpty(money)) {
            if (StringUtils.isEmpty(setting)) {
                setting = mActivity.getString(R.string.rmb_sign) + " " + CommonUtil.subZeroAndDot(money);
            } else {
                setting = setting + " " + mActivity.getString(R.string.rmb_sign) + " " + CommonUtil.subZeroAndDot(money);
            }
        }
        mView.renderSiteAndPrice(setting);
    }
}
