/*
 * Collects a food diary entry on screen and submits it in one Mtop put request. takeView sets
 * today's date and a meal kind chosen from the current time, and each setter stores its fields and
 * then renders their display text through the view. countKcal sums the calories of the selected
 * ingredients in mDataList, which callers fill through getDataList, and decides whether the submit
 * button is enabled. submit sends every field plus the ingredients, which buildMaterials
 * serializes as a JSON array string.
 */
package com.taobao.xlab.yzk17.mvp.presenter.photofood;

import android.content.Context;
import android.text.TextUtils;

import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.mvp.entity.photofood.MaterialVo;
import com.taobao.xlab.yzk17.mvp.util.Constants;
import com.taobao.xlab.yzk17.mvp.util.RxUtil;
import com.taobao.xlab.yzk17.mvp.util.StringUtil;
import com.taobao.xlab.yzk17.util.CommonUtil;
import com.taobao.xlab.yzk17.util.DateUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddDiaryPresenter implements AddDiaryContact.Presenter {

    private AddDiaryContact.View mView;

    /**
     * Returned by reference through getDataList, so countKcal and buildMaterials read whatever the
     * caller has put in it.
     */
    private ArrayList<MaterialVo> mDataList = new ArrayList<>();

    /**
     * prefix is sent as picUrl and material as recipeTitle; a non-empty prefix alone makes the
     * entry active.
     */
    private String prefix = "";
    private String material = "";

    private String writeDate = "";
    private String writeKind = "";
    private String writeMoney = "";
    private String writeWho = "";
    private String writeShop = "";
    private String comment = "";
    private boolean savePicture = true;
    /**
     * Formatted once at construction, so an instance that lives past midnight still treats the
     * earlier day as today.
     */
    private String today = DateUtil.DATE_FORMAT_NORMAL.format(new Date());

    private int kcal;
    /**
     * Set only by countKcal, so isActive reflects the list as of the last countKcal call.
     */
    private boolean isSelected = false;

    private Disposable disposable;

    private Context mContext;

    public AddDiaryPresenter(Context context) {
        mContext = context;
    }

    @Override
    public void takeView(AddDiaryContact.View view) {
        mView = view;
        // The date and kind defaults render through mView, so they are set here and not in the
        // constructor.
        initKindAndDate(); // 初始化日期默认值
    }


    @Override
    public void dropView() {
        if (disposable != null) {
            disposable.dispose();
        }
    }

    @Override
    public ArrayList<MaterialVo> getDataList() {
        return mDataList;
    }

    @Override
    public void setMaterialAndPrefix(String material, String prefix) {
        this.material = material;
        this.prefix = prefix;
    }

    @Override
    public void countKcal() {
        kcal = 0;
        isSelected = false;
        // Example: select states 2, 0, 2 with real kcal 100, 50, 30 give kcal 130 and isSelected
        // true.
        for (int i = 0; i < mDataList.size(); i++) {
            MaterialVo materialVo = mDataList.get(i);
            // select state 2: selected
            if (materialVo.getSelectState() == 2) {
                kcal += materialVo.getRealKcal();
                isSelected = true;
            }
        }
        mView.renderKcal(kcal);
        // change active state
        mView.dealButtonState(!TextUtils.isEmpty(prefix) || isSelected);
    }

    @Override
    public void setDateAndKind(String writeDate, String writeKind) {
        this.writeDate = writeDate;
        this.writeKind = writeKind;
        // Re-renders right away so the view shows the new date and kind text.
        dealKindAndDate();
    }

    @Override
    public void setWhoAndShopAndMoney(String writeWho, String writeShop, String writeMoney) {
        this.writeWho = writeWho;
        this.writeShop = writeShop;
        this.writeMoney = writeMoney;
        dealSiteAndPrice();
    }

    @Override
    public void setComment(String comment) {
        this.comment = comment;
        mView.renderComment(comment);
    }

    @Override
    public String getWriteDate() {
        return writeDate;
    }

    @Override
    public String getWriteKind() {
        return writeKind;
    }

    @Override
    public String getWriteMoney() {
        return writeMoney;
    }

    @Override
    public String getWriteWho() {
        return writeWho;
    }

    @Override
    public String getWriteShop() {
        return writeShop;
    }

    @Override
    public String getComment() {
        return comment;
    }

    @Override
    public boolean isSavePicture() {
        return savePicture;
    }

    @Override
    public void setSavePicture(boolean savePicture) {
        this.savePicture = savePicture;
    }

    @Override
    public void submit() {
        // An empty writeMoney is sent as 0.0. Other text goes through Double.parseDouble, which
        // throws NumberFormatException for non-numeric text before the request is built.
        disposable = RxUtil.<JSONObject>createMtopPutObservable(mContext, Constants.Mtop.MTOP_ADD_DIARY[0], Constants.Mtop.MTOP_ADD_DIARY[1],
                "picUrl", prefix, "recipeTitle", material, "writeDate", writeDate, "writeKind", writeKind,
                "writeMoney", TextUtils.isEmpty(writeMoney) ? 0.0 : Double.parseDouble(writeMoney),
                "writeShop", writeShop, "writeWho", writeWho, "writeComment", comment,
                "materials", buildMaterials())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<JSONObject>() {
                    @Override
                    public void accept(@NonNull JSONObject jsonObject) throws Exception {
                        mView.dealDiarySucess("已保存\n到运食记");
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        // Every failure maps to the same fixed message, and the throwable itself
                        // is not shown.
                        mView.dealDiayError("当前网络\n可能不稳定");
                    }
                });
    }

    @Override
    public boolean isActive() {
        // Same rule as the button state in countKcal, using isSelected from its last run.
        return !TextUtils.isEmpty(prefix) || isSelected;
    }

    /************************************ private method ************************************/

    /**
     * init date and kind
     */
    private void initKindAndDate() {
        writeDate = today;
        // The formatted time is compared as a number against cutoffs from 600 to 2200, giving five
        // kinds. For example, 1200 falls in [1030, 1430) and picks the second kind, while any
        // value below 600 or from 2200 on picks the last.
        int hour = Integer.parseInt(DateUtil.HOUR_SHORT.format(new Date()));
        if (hour >= 600 && hour < 1030) {
            writeKind = "早餐";
        } else if (hour >= 1030 && hour < 1430) {
            writeKind = "午餐";
        } else if (hour >= 1430 && hour < 1730) {
            writeKind = "点心零食";
        } else if (hour >= 1730 && hour < 2200) {
            writeKind = "晚餐";
        } else {
            writeKind = "夜宵";
        }

        dealKindAndDate();
    }

    private void dealKindAndDate() {
        // Today's date is shown as a fixed word, other dates go through DateUtil.parseDateToCn,
        // and the kind is appended directly.
        mView.renderDateAndKind(
                (today.equals(writeDate) ? "今天" : DateUtil.parseDateToCn(writeDate)) + writeKind);
    }

    private void dealSiteAndPrice() {
        String setting = null;

        // The shop takes priority over who. A shop name longer than 10 characters is cut to its
        // first 10 plus "...", so a 12-character name shows 10 characters and the ellipsis.
        if (StringUtils.isNotEmpty(writeShop)) {
            setting = writeShop.length() > 10 ? writeShop.substring(0, 10) + "..." : writeShop;
        } else {
            setting = writeWho;
        }
        // When money is present it follows the currency sign after CommonUtil.subZeroAndDot, and a
        // space separates it from any shop or who text. Without money, only the shop or who text
        // is rendered.
        if (!StringUtils.isEmpty(writeMoney)) {
            if (StringUtils.isEmpty(setting)) {
                setting = mContext.getResources().getString(R.string.rmb_sign) + " " + CommonUtil.subZeroAndDot(writeMoney);
            } else {
                setting = setting + " " + mContext.getResources().getString(R.string.rmb_sign) + " " + CommonUtil.subZeroAndDot(writeMoney);
            }
        }

        mView.renderSiteAndPrice(setting);
    }


    private String buildMaterials() {
        JSONArray materialArr = new JSONArray();
        JSONObject materialObj;
        for (MaterialVo materialVo : mDataList) {
            materialObj = new JSONObject();
            try {
                // select state 0: not selected
                materialObj.put("isSelect", materialVo.getSelectState() == 0 ? 0 : 1);
                materialObj.put("material", materialVo.getMaterial());
                materialObj.put("nutrition", materialVo.getNutrition());
                materialObj.put("kcal", materialVo.getRealKcal());
                // The weight code is 1, 2 or 3 when the real weight equals the parsed small,
                // medium or large weight, checked in that order, and 0 when none match. The real
                // weight itself is sent as well.
                if (materialVo.getRealWeight() == StringUtil.analyzeWeight(materialVo.getSmallWeight())) {
                    materialObj.put("weight", 1);
                } else if (materialVo.getRealWeight() == StringUtil.analyzeWeight(materialVo.getMediumWeight())) {
                    materialObj.put("weight", 2);
                } else if (materialVo.getRealWeight() == StringUtil.analyzeWeight(materialVo.getLargeWeight())) {
                    materialObj.put("weight", 3);
                } else {
                    materialObj.put("weight", 0);
                }
                materialObj.put("realWeight", materialVo.getRealWeight());
                materialObj.put("isRecipe", materialVo.isRecipe() ? 1 : 0);
                materialArr.put(materialObj);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return materialArr.toString();
    }

}
