/*
 * Uploads a food photo, fetches the recognized recipes and ingredients, and keeps them in one list
 * with a single selected entry whose calories are shown. loadData builds a storage path, uploads
 * the scaled image to it, then requests recognition for that path. selectRecipe and addRecipe move
 * the selection, and both end by recomputing calories for the item at position. takeView must be
 * called before any load, and dropView cancels both kinds of request.
 */
package com.taobao.xlab.yzk17.mvp.presenter.photofood;

import android.content.Context;

import com.taobao.xlab.yzk17.application.login.UserLogin;
import com.taobao.xlab.yzk17.mvp.entity.photofood.MaterialVo;
import com.taobao.xlab.yzk17.mvp.util.Constants;
import com.taobao.xlab.yzk17.mvp.util.DataTransfers;
import com.taobao.xlab.yzk17.mvp.util.ImageUtil;
import com.taobao.xlab.yzk17.mvp.util.RxUtil;
import com.taobao.xlab.yzk17.mvp.util.StringUtil;
import com.taobao.xlab.yzk17.util.DateUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

public class FoodMainPresenter implements FoodMainContact.Presenter {
    /**
     * This list is shared with the view through dealData and getMaterial, and position indexes
     * into it.
     */
    private ArrayList<MaterialVo> materialList = new ArrayList<>();
    private FoodMainContact.View mView;
    private Disposable disposable, addReciqeDisposable;
    /**
     * selected and collected are only stored and returned; nothing in this class reads them.
     */
    private boolean selected = false;
    private String prefix;
    private Context mContext;
    /**
     * Index of the selected item; selectRecipe and calcKcal assume it is in range.
     */
    private int position = 0;
    private boolean collected = true;

    public FoodMainPresenter(Context context) {
        mContext = context;
    }

    @Override
    public void takeView(FoodMainContact.View view) {
        mView = view;
    }

    @Override
    public void loadData(String path) {

        // Built from the user id and the current time, for example takeFood/<id>/<time>.png. It
        // serves as both the upload key and the recognition path, and getPrefix returns it.
        // UserLogin.yzkUser must be set, or this line throws before any request starts.
        prefix = "takeFood/" + UserLogin.yzkUser.getUserId() + "/" + DateUtil.TIME_FORMAT_SHORT.format(new Date()) + ".png";
        // The image is read and scaled here on the calling thread while the observable is built,
        // not on the io scheduler.
        Observable<JSONObject> ossObservable = RxUtil.createOssUploadObservable(mContext, ImageUtil.pathToByteWithScale(path, 500), prefix);
        Observable<JSONObject> mtopObservalble = RxUtil.createMtopObservable(mContext, Constants.Mtop.MTOP_PAINICHI[0], Constants.Mtop.MTOP_PAINICHI[1],
                "path", prefix);
        // concat subscribes to the recognition request only after the upload completes. Emissions
        // from both reach the same consumer, so each one is parsed for recipes and data.
        disposable = Observable.concat(
                ossObservable, mtopObservalble
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<JSONObject>() {
                    @Override
                    public void accept(@NonNull JSONObject jsonObject) throws Exception {
                        // Recipe entries go first, converted with true, then data entries with
                        // false. A missing key becomes an empty array. The list is appended to,
                        // never cleared.
                        materialList.addAll(DataTransfers.toMaterialVoList(new JSONArray(jsonObject.optString("recipes", "[]")), true));
                        materialList.addAll(DataTransfers.toMaterialVoList(new JSONArray(jsonObject.optString("data", "[]")), false));
                        if (materialList.size() > 0) {
                            // The first item starts in state 1, and position is reset so that
                            // calcKcal reads it. calcKcal must not run on an empty list.
                            materialList.get(0).setSelectState(1);
                            position = 0;
                            mView.dealData(materialList);
                            calcKcal();
                        } else {
                            mView.dealEmpty();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        mView.dealError(throwable.getMessage());
                    }
                });
    }

    @Override
    public void selectRecipe(int pos) {
        // pos must be a valid index. The old selection is cleared before the new one is set, so
        // choosing the current item again leaves it in state 2.
        materialList.get(position).setSelectState(0);
        materialList.get(pos).setSelectState(2);
        position = pos;
        calcKcal();
    }

    @Override
    public void addRecipe(String recipe) {
        addReciqeDisposable = RxUtil.createMtopObservable(mContext, Constants.Mtop.MTOP_QUERY_MATERIAL_PROPERTY[0], Constants.Mtop.MTOP_QUERY_MATERIAL_PROPERTY[1],
                "material", recipe)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<JSONObject>() {
                    @Override
                    public void accept(@NonNull JSONObject jsonObject) throws Exception {
                        MaterialVo vo = DataTransfers.toMaterialVo(jsonObject);
                        vo.setSelectState(2);
                        vo.setUserInput(true);
                        vo.setRecipe(jsonObject.optBoolean("isRecipe"));
                        vo.setRealWeight(StringUtil.analyzeWeight(vo.getDefaultWeight()));
                        // Calories scale per 100 of weight with integer division, so 150 and 230
                        // give 150*230/100 = 345.
                        vo.setRealKcal(vo.getRealWeight() * vo.getKcal() / 100);

                        if (!materialList.isEmpty()) {
                            materialList.get(position).setSelectState(0);
                        }
                        position = 0;
                        // At most one user-entered item is kept, always at index 0, so a new entry
                        // replaces the old one. An empty list has nothing to replace.
                        if (!materialList.isEmpty() && materialList.get(0).isUserInput()) {
                            materialList.remove(0);
                        }
                        materialList.add(0, vo);
                        mView.dealData(materialList);
                        calcKcal();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        mView.dealError(throwable.getMessage());
                    }
                });
    }

    @Override
    public void dropView() {
        if (disposable != null) {
            disposable.dispose();
        }
        if (addReciqeDisposable != null) {
            addReciqeDisposable.dispose();
        }
    }

    @Override
    public String getPrefix() {
        return prefix;
    }

    /**
     * Uses the default weight text, not the real weight. For example, 75 with 33 per 100 gives
     * 2475/100 = 24 after truncation. The view gets that number together with the unparsed weight
     * text.
     */
    private void calcKcal() {
        MaterialVo vo = materialList.get(position);
        int weight = StringUtil.analyzeWeight(vo.getDefaultWeight());
        int kcal = weight * vo.getKcal() / 100;
        mView.showKcalAndWeight(kcal, vo.getDefaultWeight());
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public int getPosition() {
        return position;
    }

    @Override
    public void setPosition(int position) {
        // Only stores the index and leaves select states unchanged, so the caller must keep them
        // consistent.
        this.position = position;
    }

    @Override
    public boolean isCollected() {
        return collected;
    }

    @Override
    public void setCollected(boolean collected) {
        this.collected = collected;
    }

    @Override
    public ArrayList<MaterialVo> getMaterial() {
        // Returns the live list, so any change a caller makes alters the presenter's state.
        return materialList;
    }
}
