/*
 * Drives ScanResultPresenter against the test scan server, using a stub view that only records
 * query results and a finished add. query() clears found, asks for a barcode and waits until the
 * view receives a result. The test enters an unknown barcode by hand through the returned ScanVo
 * and the presenter's getAddScanTo, then saves it. It then scans again to see the entered values
 * come back.
 */
package com.taobao.xlab.yzk17.mvp.presenter.scan;

import android.app.Activity;
import android.app.Application;

import com.taobao.xlab.yzk17.mvp.entity.scan.ScanVo;
import com.taobao.xlab.yzk17.server.ScanServerTests;
import com.taobao.xlab.yzk17.server.ServerTests;
import com.taobao.xlab.yzk17.server.Store;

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
    /**
     * Set by dealAddSuccess; save completes later, so the test waits on this flag.
     */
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
        // Cleared first so that until waits for this query's answer, not the previous one's.
        found = null;
        presenter.queryCode(code);
        ScanServerTests.until(() -> found != null);
        return found;
    }

    /**
     * An unknown barcode comes back empty; the user enters it by hand (saving before an eaten
     * amount sends nothing), and a later scan finds it as entered.
     */
    @Test
    public void unknownBarcodeIsKeptAsTheUserEnteredIt() throws Exception {
        // For an unknown barcode, the returned ScanVo has an empty barcode.
        assertTrue(query("6900000000017").getBarcode().isEmpty());

        // The code and title are written into the ScanVo that the presenter returned.
        found.setBarcode("6900000000017");
        found.setTitle("自制豆浆");
        presenter.getAddScanTo().setPerKcal(130);
        presenter.save();  // nothing eaten yet: the presenter sends nothing
        // Lets pending server work finish, so an empty diary really means nothing was sent.
        ServerTests.settle();
        assertEquals(0, ScanServerTests.list("diary").length());
        // With useWeight 300, the second save does send and reports success.
        presenter.getAddScanTo().setUseWeight(300);
        presenter.getAddScanTo().setProtein(3.0);
        presenter.save();
        ScanServerTests.until(() -> added);

        ScanVo again = query("6900000000017");
        assertEquals("自制豆浆", again.getTitle());
        // An item entered by hand comes back with isCheck false.
        assertFalse(again.isCheck());
        assertEquals(130, again.getAddScanTo().getPerKcal());
        assertEquals(3.0, again.getAddScanTo().getProtein(), 0.001);
    }
}
