/*
 * Looks up the properties of a material named by the user and turns them into a selected
 * MaterialVo with weight and calories filled in. Each new item is prepended to a list the view can
 * read, and the view is also given that one item. Failures appear as a short Toast. takeView must
 * be called before addMaterial.
 */
package com.taobao.xlab.yzk17.mvp.presenter.photofood;

import android.content.Context;
import android.widget.Toast;

import com.taobao.xlab.yzk17.mvp.entity.photofood.MaterialVo;
import com.taobao.xlab.yzk17.mvp.util.Constants;
import com.taobao.xlab.yzk17.mvp.util.DataTransfers;
import com.taobao.xlab.yzk17.mvp.util.RxUtil;
import com.taobao.xlab.yzk17.mvp.util.StringUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import org.json.JSONObject;

public class MaterialAndKcalPresenter implements MaterialAndKcalContact.Presenter {
    /**
     * Kept newest first. Each successful lookup is added and none is ever removed, and
     * getMaterialList returns this same list.
     */
    private ArrayList<MaterialVo> materialList = new ArrayList<>();
    private MaterialAndKcalContact.View mView;
    /**
     * Holds only the latest addMaterial request; dropView disposes it.
     */
    private Disposable disposable;
    private Context mContext;

    public MaterialAndKcalPresenter(Context context) {
        mContext = context;
    }

    @Override
    public void takeView(MaterialAndKcalContact.View view) {
        mView = view;
    }

    @Override
    public void addMaterial(String material) {
        disposable = RxUtil.createMtopObservable(mContext, Constants.Mtop.MTOP_QUERY_MATERIAL_PROPERTY[0], Constants.Mtop.MTOP_QUERY_MATERIAL_PROPERTY[1],
                "material", material).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<JSONObject>() {
                    @Override
                    public void accept(@NonNull JSONObject jsonObject) throws Exception {
                        MaterialVo vo = DataTransfers.toMaterialVo(jsonObject);
                        vo.setSelectState(2);
                        vo.setRecipe(jsonObject.optBoolean("isRecipe"));
                        vo.setRealWeight(StringUtil.analyzeWeight(vo.getDefaultWeight()));
                        // Calories are per 100 of weight with integer division, so 200 and 52 give
                        // 10400/100 = 104.
                        vo.setRealKcal(vo.getRealWeight() * vo.getKcal() / 100);
                        // Every result is prepended and kept, with no replacement of earlier
                        // entries and no change to their select states.
                        materialList.add(0, vo);
                        mView.dealNewMaterial(vo);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        // Errors go to a Toast built on mContext rather than to the view.
                        // observeOn makes this run on the main thread.
                        Toast.makeText(mContext, throwable.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    public void dropView() {
        if (disposable != null) {
            disposable.dispose();
        }
    }

    @Override
    public ArrayList<MaterialVo> getMaterialList() {
        return materialList;
    }
}
