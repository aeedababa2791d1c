package com.taobao.xlab.yzk17.mvp.presenter.scan;

import android.app.Activity;
import android.app.Application;

import com.taobao.xlab.yzk17.mvp.entity.scan.ScanVo;
import com.taobao.xlab.yzk17.server.ScanServerTests;
import com.taobao.xlab.yzk17.server.Store;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ScanResultPresenterTest {
    private ScanResultPresenter presenter;
    private ScanVo found;
    private boolean added;

    @Before
    public void setUp() {
        Store.reset();
        ScanServerTests.signIn();
        presenter = new ScanResultPresenter(Robolectric.buildActivity(Activity.class).create().get());
        presenter.takeView(new ScanResultContact.View() {
            public void dealQuerySuccess(ScanVo scanVo) { found = scanVo; }
            public void dealQueryError(String errorMsg) { }
            public void renderPerKcalUnit(String perKcalUnit) { }
            public void renderDateAndKind(String dateAndKind) { }
            public void renderSiteAndPrice(String siteAndPrice) { }
            public void dealAddSuccess() { added = true; }
        });
    }

    private ScanVo query(String code) throws Exception {
        found = null;
        presenter.queryCode(code);
        ScanServerTests.until(() -> found != null);
        return found;
    }

    /** A product the catalogue knows; its eaten amount is saved into the diary with its kcal. */
    @Test
    public void knownProductIsAddedToTheDiary() throws Exception {
        ScanVo vo = query("6901234567892");
        assertEquals("原味酸奶", vo.getTitle());
        assertTrue(vo.isCheck());
        assertEquals(2, vo.getAdditiveList().size());
        assertEquals(2, vo.getAuctionList().size());
        assertEquals("千焦", presenter.getAddScanTo().getPerKcalUnit());

        presenter.save();  // nothing eaten yet: the presenter sends nothing
        presenter.getAddScanTo().setUseWeight(150);
        presenter.setWhoAndShopAndMoney("", "超市", "12.5");
        presenter.save();
        ScanServerTests.until(() -> added);

        JSONArray diary = ScanServerTests.list("diary");
        assertEquals(1, diary.length());
        JSONObject entry = diary.getJSONObject(0);
        assertEquals("原味酸奶", entry.getString("recipeTitle"));
        assertEquals("超市", entry.getString("writeShop"));
        assertEquals(presenter.getAddScanTo().getWriteKind(), entry.getString("writeKind"));
        // 360 kJ per 100 g is 86 kcal; 150 g of it is 129 kcal.
        assertEquals(129, entry.getJSONArray("materials").getJSONObject(0).getInt("kcal"));
    }

    /** An unknown barcode comes back empty; once the user has entered and saved it, it is known. */
    @Test
    public void unknownBarcodeIsKeptAsTheUserEnteredIt() throws Exception {
        assertTrue(query("6900000000017").getBarcode().isEmpty());

        found.setBarcode("6900000000017");
        found.setTitle("自制豆浆");
        presenter.getAddScanTo().setPerKcal(130);
        presenter.getAddScanTo().setUseWeight(300);
        presenter.getAddScanTo().setProtein(3.0);
        presenter.save();
        ScanServerTests.until(() -> added);

        ScanVo again = query("6900000000017");
        assertEquals("自制豆浆", again.getTitle());
        assertFalse(again.isCheck());
        assertEquals(130, again.getAddScanTo().getPerKcal());
        assertEquals(3.0, again.getAddScanTo().getProtein(), 0.001);
    }
}
