/*
 * Defines the barcode scan result contract. The presenter queries a code, exposes the resulting
 * ScanVo and its AddScanTo form, edits the energy unit, date, meal kind, shop, provider and price,
 * and then saves. The view renders each edited summary line along with the query and save
 * outcomes.
 */
package com.taobao.xlab.yzk17.mvp.presenter.scan;

import com.taobao.xlab.yzk17.mvp.base.BasePresenter;
import com.taobao.xlab.yzk17.mvp.base.BaseView;
import com.taobao.xlab.yzk17.mvp.entity.scan.AddScanTo;
import com.taobao.xlab.yzk17.mvp.entity.scan.ScanVo;
import com.taobao.xlab.yzk17.mvp.view.mysport.widget.CommonOptionDialog;

public class ScanResultContact {

    public interface Presenter extends BasePresenter<ScanResultContact.View> {

        void queryCode(String barCode);

        ScanVo getScanVo();

        AddScanTo getAddScanTo();

        void showDialog(int optionCheckedId);

        void dealDialog(CommonOptionDialog.CommonOption option);

        void setDateAndKind(String writeDate, String writeKind);

        void setWhoAndShopAndMoney(String writeWho, String shop, String money);

        void save();
    }

    /**
     * Each render method receives a ready-made display string built by the presenter.
     */
    public interface View extends BaseView<ScanResultContact.Presenter> {

        void dealQuerySuccess(ScanVo scanVo);

        void dealQueryError(String errorMsg);

        void renderPerKcalUnit(String perKcalUnit);

        void renderDateAndKind(String dateAndKind);

        void renderSiteAndPrice(String siteAndPrice);

        void dealAddSuccess();
    }
}
