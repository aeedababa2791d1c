/*
 * Drives the photo-food recording screen: it uploads the captured bitmap, asks a backend which
 * ingredients it sees, and keeps the ingredients, meal date and kind, place, price and comment
 * that submit later sends as a diary entry. takeView must come first, because it stores the view
 * and renders the defaults that loadData and the setters may then overwrite. Each network call
 * runs on the io scheduler and delivers to the main thread, where the callbacks update
 * materialList and the view. Ingredients carry a select state (0 unselected, 2 selected, -1 hidden
 * by addMaterial) that countKcal, getRecipeTitle and buildMaterials read, and dropView disposes
 * the four subscriptions.
 */
package com.taobao.xlab.yzk17.mvp.presenter.phototfood2;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.application.login.UserLogin;
import com.taobao.xlab.yzk17.mvp.entity.photofood.FoodAuctionVo;
import com.taobao.xlab.yzk17.mvp.entity.photofood.MaterialVo;
import com.taobao.xlab.yzk17.mvp.util.Constants;
import com.taobao.xlab.yzk17.mvp.util.DataTransfers;
import com.taobao.xlab.yzk17.mvp.util.ImageUtil;
import com.taobao.xlab.yzk17.mvp.util.RxUtil;
import com.taobao.xlab.yzk17.mvp.util.StringUtil;
import com.taobao.xlab.yzk17.util.AppLog;
import com.taobao.xlab.yzk17.util.CommonUtil;
import com.taobao.xlab.yzk17.util.DateUtil;
import com.white.easysp.EasySP;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FoodMainPresenter implements FoodMainContact.Presenter {

    private Context mContext;
    private FoodMainContact.View mView;
    /**
     * One handle per request kind; a new call overwrites its handle, so dropView disposes only the
     * latest request of each kind.
     */
    private Disposable painichiDisposable, addMaterialDisposable, addDisposable, summaryDisposable;

    /**
     * The same list object is handed to the view by getMaterialList, and hideMaterial receives
     * indices into it, so entries must not be reordered behind the view's back.
     */
    private ArrayList<MaterialVo> materialList = new ArrayList<>();
    private ArrayList<FoodAuctionVo> foodAuctionVoList = new ArrayList<>();
    /**
     * Upload key set by loadData; it stays empty until then and is sent by submit as picUrl.
     */
    private String prefix = "";
    private String writeDate = "";
    private String writeKind = "";
    private String writeMoney = "";
    private String writeWho = "";
    private String writeShop = "";
    private String comment = "";
    private boolean savePicture = true;
    /**
     * Goes false, together with savePicture, only when there is no picture that could be saved.
     */
    private boolean showPicture = true;
    private boolean isSelected = false; // 是否有选中的食材
    /**
     * Fixed at construction, so a screen left open past midnight still treats the earlier day as
     * today.
     */
    private String today = DateUtil.DATE_FORMAT_NORMAL.format(new Date());
    private Bitmap bitmap = null;
    private int source;     // 图片来源，为1时不保存图片

    /**
     * Two oils and sugar, built in an anonymous-subclass initializer; each starts unselected at 5
     * g with a realKcal equal to 5 × kcal / 100 truncated, for example 5 × 899 / 100 gives 44.
     */
    private List<MaterialVo> flavors = new ArrayList<MaterialVo>(){
        {
            MaterialVo plantOil = new MaterialVo();
            MaterialVo animalOil = new MaterialVo();
            MaterialVo sugar = new MaterialVo();

            plantOil.setMaterial("植物油");
            plantOil.setNutrition("脂肪、维生素E、铁");
            plantOil.setKcal(899);
            plantOil.setUnit("kcal/100g");
            plantOil.setDefaultWeight("5g");
            plantOil.setSmallShortName("清淡");
            plantOil.setSmallPicUrl("http://static.example/material_pic/半勺@2x.png");
            plantOil.setSmallWeight("5g:清淡:约半勺油");
            plantOil.setMediumShortName("一般");
            plantOil.setMediumPicUrl("http://static.example/material_pic/一勺@2x.png");
            plantOil.setMediumWeight("10g:一般:约一勺油");
            plantOil.setLargeShortName("较重口味");
            plantOil.setLargePicUrl("http://static.example/material_pic/两勺@2x.png");
            plantOil.setLargeWeight("15g:较重口味:约两勺油");
            plantOil.setRealWeight(5);
            plantOil.setRealKcal(44);
            plantOil.setSelectState(0);
            plantOil.setRecipe(false);
            add(plantOil);

            animalOil.setMaterial("动物油");
            animalOil.setNutrition("碳水化合物、维生素E、脂肪、胆固醇、钠、锰");
            animalOil.setKcal(827);
            animalOil.setUnit("kcal/100g");
            animalOil.setDefaultWeight("5g");
            animalOil.setSmallShortName("清淡");
            animalOil.setSmallPicUrl("http://static.example/material_pic/半勺@2x.png");
            animalOil.setSmallWeight("5g:清淡:约半勺油");
            animalOil.setMediumShortName("一般");
            animalOil.setMediumPicUrl("http://static.example/material_pic/一勺@2x.png");
            animalOil.setMediumWeight("10g:一般:约一勺油");
            animalOil.setLargeShortName("较重口味");
            animalOil.setLargePicUrl("http://static.example/material_pic/两勺@2x.png");
            animalOil.setLargeWeight("15g:较重口味:约两勺油");
            animalOil.setRealWeight(5);
            animalOil.setRealKcal(41);
            animalOil.setSelectState(0);
            animalOil.setRecipe(false);
            add(animalOil);

            sugar.setMaterial("糖");
            sugar.setNutrition("碳水化合物、脂肪");
            sugar.setKcal(400);
            sugar.setUnit("kcal/100g");
            sugar.setDefaultWeight("5g");
            sugar.setSmallShortName("清淡");
            sugar.setSmallPicUrl("http://static.example/material_pic/半勺@2x.png");
            sugar.setSmallWeight("5g:清淡:约半勺糖");
            sugar.setMediumShortName("一般");
            sugar.setMediumPicUrl("http://static.example/material_pic/一勺@2x.png");
            sugar.setMediumWeight("10g:一般:约一勺糖");
            sugar.setLargeShortName("较重口味");
            sugar.setLargePicUrl("http://static.example/material_pic/两勺@2x.png");
            sugar.setLargeWeight("15g:较重口味:约两勺糖");
            sugar.setRealWeight(5);
            sugar.setRealKcal(20);
            sugar.setSelectState(0);
            sugar.setRecipe(false);
            add(sugar);
        }
    };


    /**
     * bitmap may be null; together with source it decides in initSavePicture whether saving is
     * offered.
     */
    public FoodMainPresenter(Context context, Bitmap bitmap, int source) {
        this.mContext = context;
        this.bitmap = bitmap;
        this.source = source;
    }

    @Override
    public void takeView(FoodMainContact.View view) {
        // The view is stored first because both init steps render into it.
        this.mView = view;
        initKindAndDate();
        initSavePicture();
    }

    @Override
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    public void loadData() {
        // The key is takeFood/<user id>/<short timestamp>.png and is rebuilt on each call, so a
        // second load uploads under a new key.
        prefix = "takeFood/" + UserLogin.yzkUser.getUserId() + "/" + DateUtil.TIME_FORMAT_SHORT.format(new Date()) + ".png";
        Observable<JSONObject> ossObservable = RxUtil.createOssUploadObservable(mContext, ImageUtil.bitmapToBytesWithScale(bitmap, 500), prefix);
        Observable<JSONObject> mtopObservalble = RxUtil.createMtopObservable(mContext, Constants.Mtop.MTOP_PAINICHI[0], Constants.Mtop.MTOP_PAINICHI[1],
                "path", prefix, "topnItemIds", "");
        // concat subscribes to the recognition request only after the upload observable completes;
        // an error from either ends the chain and goes to dealError.
        painichiDisposable = Observable.concat(ossObservable, mtopObservalble)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<JSONObject>() {
                    @Override
                    public void accept(@NonNull JSONObject jsonObject) throws Exception {
                        // Every object emitted by either source runs through this handler; recipe
                        // entries are added first with the flag true, then plain ingredients with
                        // false, and a missing key parses as an empty array.
                        materialList.addAll(DataTransfers.toMaterialVoList(new JSONArray(jsonObject.optString("recipes", "[]")), true));
                        materialList.addAll(DataTransfers.toMaterialVoList(new JSONArray(jsonObject.optString("data", "[]")), false));

                        String writeWhoLast = jsonObject.optString("writeWho");
                        // Android's org.json optString returns the text "null" for a JSON null, so
                        // that text is mapped to empty.
                        if ("null".equals(writeWhoLast)) {
                            writeWhoLast = "";
                        }
                        String writeShopLast = jsonObject.optString("writeShop");
                        if ("null".equals(writeShopLast)) {
                            writeShopLast = "";
                        }

                        String writeDateLast = DateUtil.dateTrans(jsonObject.optString("writeDate"), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd");
                        String writeKindLast = jsonObject.optString("writeKind");

                        // Date and kind are replaced together when either is non-empty, so an
                        // empty kind from the server can overwrite the time-based default.
                        if (!TextUtils.isEmpty(writeDateLast) || !TextUtils.isEmpty(writeKindLast)) {
                            writeDate = writeDateLast;
                            writeKind = writeKindLast;
                            dealKindAndDate();
                        }

                        if (!TextUtils.isEmpty(writeWhoLast) || !TextUtils.isEmpty(writeShopLast)) {

                            writeWho = writeWhoLast;
                            writeShop = writeShopLast;
                            dealSiteAndPrice();
                        }


                        // dealData runs when ingredients exist or the auction list is empty; only
                        // an empty ingredient list alongside a non-empty auction list gives
                        // dealEmpty.
                        if (materialList.size() > 0 || foodAuctionVoList.size() == 0) {
                            mView.dealData(materialList);
                        } else {
                            mView.dealEmpty("");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        // getMessage may be null and is passed on unchanged.
                        mView.dealError(throwable.getMessage());
                    }
                });
    }

    @Override
    public void addMaterial(String material) {
        // Looks up the properties of one ingredient name and adds it to the list already selected,
        // at its default weight.
        addMaterialDisposable = RxUtil.createMtopObservable(mContext, Constants.Mtop.MTOP_QUERY_MATERIAL_PROPERTY[0],
                Constants.Mtop.MTOP_QUERY_MATERIAL_PROPERTY[1], "material", material)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<JSONObject>() {
                    @Override
                    public void accept(@NonNull JSONObject jsonObject) throws Exception {

                        MaterialVo vo = DataTransfers.toMaterialVo(jsonObject);
                        // State 2 makes countKcal, getRecipeTitle and buildMaterials treat it as
                        // selected.
                        vo.setSelectState(2);//选中
                        vo.setRecipe(jsonObject.optBoolean("isRecipe"));
                        vo.setRealWeight(StringUtil.analyzeWeight(vo.getDefaultWeight()));
                        // kcal is per 100 g, so it is scaled by weight over 100; the seeded
                        // flavors' realKcal values match this formula with truncation.
                        vo.setRealKcal(vo.getRealWeight() * vo.getKcal() / 100);

                        materialList.add(vo);

                        mView.dealNewMaterial(vo);

                        // Hides at most one entry per added ingredient: the first still at state
                        // 0, which is set to -1 so it is skipped next time; selected and hidden
                        // entries are left alone.
                        for (int i = 0; i < materialList.size(); i++) {
                            MaterialVo materialVo = materialList.get(i);
                            if (materialVo.getSelectState() == 0) {
                                mView.hideMaterial(i);
                                materialVo.setSelectState(-1);
                                break;
                            }
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        mView.dealDiayError(throwable.getMessage());
                    }
                });
    }

    @Override
    public void dropView() {
        // Each handle may be null if its request never ran.
        if (painichiDisposable != null) {
            painichiDisposable.dispose();
        }

        if (addMaterialDisposable != null) {
            addMaterialDisposable.dispose();
        }

        if (addDisposable != null) {
            addDisposable.dispose();
        }

        if (summaryDisposable != null) {
            summaryDisposable.dispose();
        }
    }

    @Override
    public void setDateAndKind(String writeDate, String writeKind) {
        this.writeDate = writeDate;
        this.writeKind = writeKind;
        // Re-renders at once, using today's label when the chosen date equals the construction-day
        // date.
        dealKindAndDate();
    }

    @Override
    public void setWhoAndShopAndMoney(String writeWho, String writeShop, String writeMoney) {
        this.writeWho = writeWho;
        this.writeShop = writeShop;
        this.writeMoney = writeMoney;
        // All three fields are stored before the combined place-and-price text is rebuilt.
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
        mView.dealSavePicture(savePicture, showPicture);
        // Persisted under the key initSavePicture reads, so the choice carries over to the next
        // screen that has a savable picture.
        EasySP.init(mContext).putBoolean("photofood_save_picture", savePicture);
    }

    @Override
    public void submit() {
        // Empty money is sent as 0; a non-numeric string makes Double.parseDouble throw here,
        // before any request starts. The view gets fixed messages on success and failure, not the
        // server text.
        addDisposable = RxUtil.createMtopPutObservable(mContext, Constants.Mtop.MTOP_ADD_DIARY[0],
                Constants.Mtop.MTOP_ADD_DIARY[1], "picUrl", prefix, "recipeTitle", getRecipeTitle(), "writeDate", writeDate, "writeKind", writeKind,
                "writeMoney", TextUtils.isEmpty(writeMoney) ? 0 : Double.parseDouble(writeMoney), "writeShop", writeShop, "writeWho", writeWho, "writeComment", comment,
                "materials", buildMaterials())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<JSONObject>() {
                    @Override
                    public void accept(@NonNull JSONObject jsonObject) throws Exception {
                        mView.dealDiarySucess("已保存\n到饮食日记");
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        mView.dealDiayError("当前网络\n可能不稳定");
                    }
                });
    }

    @Override
    public int countKcal() {
        int kcal = 0;
        // Reset on every call, so isActive reflects only the latest countKcal run and returns
        // false until countKcal has been called.
        isSelected = false;
        for (int i = 0; i < materialList.size(); i++) {
            MaterialVo vo = materialList.get(i);
            if (vo.getSelectState() == 2) {
                // Only state 2 counts; unselected (0) and hidden (-1) entries add nothing.
                kcal += vo.getRealKcal();
                isSelected = true;
            }
        }
        return kcal;
    }

    @Override
    public String getPrefix() {
        return prefix;
    }

    @Override
    public Bitmap getBitmap() {
        return bitmap;
    }

    @Override
    public ArrayList<FoodAuctionVo> getAuctions() {
        return foodAuctionVoList;
    }

    private void initKindAndDate() {
        writeDate = today;
        // Bands are half-open: 600 to 1029 gives the first label, 1030 the second, and 1430, 1730
        // and 2200 start the next bands; anything below 600 or from 2200 on falls to the last.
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

    private void initSavePicture() {
        // Without a bitmap, or when source is 1, the stored preference is ignored and both flags
        // go false.
        if (bitmap != null && source != 1) {
            savePicture = EasySP.init(mContext).getBoolean("photofood_save_picture", true);
        } else {
            savePicture = false;
            showPicture = false;
        }

        mView.dealSavePicture(savePicture, showPicture);
    }

    private void dealKindAndDate() {
        // The kind is appended straight after the day text, with no separator.
        mView.renderDateAndKind((today.equals(writeDate) ? "今天" : DateUtil.parseDateToCn(writeDate)) + writeKind);
    }

    private void dealSiteAndPrice() {
        String settting = "";
        if (StringUtils.isNotEmpty(writeShop)) {
            // A shop name over 10 characters is cut to its first 10 plus "...", so a 12-character
            // name shows 10 characters and the dots.
            if (writeShop.length() > 10) {
                settting = writeShop.substring(0, 10) + "...";
            } else {
                settting = writeShop;
            }
        } else {
            // The who value is shown only when the shop is empty.
            settting = writeWho ;
        }

        // With no place text the price stands alone as sign, space and amount; otherwise it
        // follows the place after a space.
        if(!StringUtils.isEmpty(writeMoney)){
            if (StringUtils.isEmpty(settting)){
                settting = mContext.getResources().getString(R.string.rmb_sign) + " " + CommonUtil.subZeroAndDot(writeMoney);
            }else{
                settting += " " + mContext.getResources().getString(R.string.rmb_sign) + " " + CommonUtil.subZeroAndDot(writeMoney);
            }
        }

        mView.renderSiteAndPrice(settting);
    }


    private String getRecipeTitle() {
        String title = "";
        for (MaterialVo vo : materialList) {
            // The first selected recipe entry wins; with none the title is an empty string.
            if (vo.getSelectState() == 2 && vo.isRecipe()) {
                title = vo.getMaterial();
                break;
            }
        }
        return title;
    }

    private String buildMaterials() {
        JSONArray materialArr = new JSONArray();
        for (MaterialVo vo : materialList) {
            JSONObject materialObj = new JSONObject();
            try {
                // States 0 and -1 both send 0, and any positive state sends 1.
                materialObj.put("isSelect", vo.getSelectState() <= 0 ? 0 : 1);
                materialObj.put("material", vo.getMaterial());
                materialObj.put("nutrition", vo.getNutrition());
                materialObj.put("kcal", vo.getRealKcal());
                // Levels 1, 2 and 3 are tested in that order, so if two levels parse to the same
                // weight the lower one wins; a custom weight gives 0.
                if (vo.getRealWeight() == StringUtil.analyzeWeight(vo.getSmallWeight())) {
                    materialObj.put("weight", 1);
                } else if (vo.getRealWeight() == StringUtil.analyzeWeight(vo.getMediumWeight())) {
                    materialObj.put("weight", 2);
                } else if (vo.getRealWeight() == StringUtil.analyzeWeight(vo.getLargeWeight())) {
                    materialObj.put("weight", 3);
                } else {
                    materialObj.put("weight", 0);
                }
                materialObj.put("realWeight", vo.getRealWeight());
                materialObj.put("isRecipe", vo.isRecipe() ? 1 : 0);
                materialArr.put(materialObj);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return materialArr.toString();
    }

    @Override
    public boolean isActive() {
        return isSelected;
    }

    @Override
    public void addFlavors() {
        // The same three instances are appended on each call, so calling again lists them twice
        // and their selection changes are shared.
        materialList.addAll(flavors);

        for (int i = 0; i < flavors.size(); i++) {

            mView.dealNewMaterial(flavors.get(i));
        }
    }

    @Override
    public ArrayList<MaterialVo> getMaterialList() {
        return materialList;
    }

    @Override
    public void loadSummary() {
        // The payload is built once for the log and again for the request.
        AppLog.d(buildMaterials());
        summaryDisposable = RxUtil.createMtopObservable(mContext, Constants.Mtop.MTOP_PAINICHI_SUMMARY[0],
                Constants.Mtop.MTOP_PAINICHI_SUMMARY[1], "materials", buildMaterials())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<JSONObject>() {
                    @Override
                    public void accept(@NonNull JSONObject jsonObject) throws Exception {
                        // The view receives the summary converted by DataTransfers; failures go to
                        // dealDiayError with the raw message.
                        mView.renderSummary(DataTransfers.toMaterialSummaryVo(jsonObject));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        mView.dealDiayError(throwable.getMessage());
                    }
                });
    }

}
