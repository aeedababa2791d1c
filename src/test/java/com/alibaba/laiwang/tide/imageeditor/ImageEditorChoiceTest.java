/*
 * Checks three choices of the image editor under Robolectric, each on a plain Activity: which
 * filter index the processed picture follows, which watermark the panel picks by itself once it is
 * built and wired, and that a recycled watermark row loses an earlier thumbnail. Each test builds
 * its views directly from the Activity rather than through an editor screen, and reads results
 * back through public getters or the row's view-holder tag.
 */
package com.alibaba.laiwang.tide.imageeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import com.alibaba.laiwang.tide.imageeditor.filter.view.FilterLayout;
import com.alibaba.laiwang.tide.imageeditor.watermark.adapter.WatermarkAdapter;
import com.alibaba.laiwang.tide.imageeditor.watermark.mgr.WatermarkMgr;
import com.alibaba.laiwang.tide.imageeditor.watermark.model.WatermarkModel;
import com.alibaba.laiwang.tide.imageeditor.watermark.view.FooterMenuWatermarkPanelView;
import com.alibaba.laiwang.tide.imageeditor.watermark.viewholder.WatermarkItemViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ImageEditorChoiceTest {

    @Test
    public void processedPictureFollowsTheChosenFilterPosition() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FilterLayout filterLayout = new FilterLayout(activity, null);
        // A two-pixel picture, red at x=0 and blue at x=1, so one getPixel call per colour shows
        // what a filter did to it.
        Bitmap picture = Bitmap.createBitmap(new int[]{Color.RED, Color.BLUE}, 2, 1, Bitmap.Config.ARGB_8888);
        filterLayout.setBitmap(picture);

        // Index 1 leaves the red pixel exactly as it was.
        filterLayout.setFilterIndex(1);
        assertEquals(Color.RED, filterLayout.getProcessedBitmap().getPixel(0, 0));

        // The last position of the filter bar is black and white.
        filterLayout.setFilterIndex(8);
        Bitmap grey = filterLayout.getProcessedBitmap();
        // Black and white gives each pixel equal channels, but not the same grey for both colours:
        // red comes out at 76 and blue at 29, so the filter weighs red well above blue.
        assertEquals(Color.rgb(76, 76, 76), grey.getPixel(0, 0));
        assertEquals(Color.rgb(29, 29, 29), grey.getPixel(1, 0));
    }

    @Test
    public void firstOpenPreselectsTheThirdWatermarkAfterTheEmptyOne() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FooterMenuWatermarkPanelView panel = new FooterMenuWatermarkPanelView(activity);
        final List<String> chosen = new ArrayList<>();
        // The callback only records each choice as wid@position; the other four methods stay empty
        // because the test does not use them.
        panel.setWatermarkItemClick(new FooterMenuWatermarkPanelView.WatermarkItemClick() {
            @Override
            public void onItemClick(String wid, int position) {
                chosen.add(wid + "@" + position);
            }

            @Override
            public void disableWatermarkFunction(boolean disabled) {
            }

            @Override
            public void setEditTextEnabled(boolean enabled) {
            }

            @Override
            public void reset() {
            }

            @Override
            public void hideHintLayout() {
            }
        });

        // Position 0 of the manager's list is the no-watermark entry, so position 2 is the third
        // entry counting the empty one.
        assertEquals(WatermarkMgr.NO_WATERMARK_MID, WatermarkMgr.getInstance(activity).getWatermarkModelList().get(0).getMid());
        // Exactly one choice reached the callback without any tap: id 001_1 at position 2.
        assertEquals("[001_1@2]", chosen.toString());
    }

    /** A row reused for a watermark with no built-in thumbnail does not keep the last one's. */
    @Test
    public void reusedWatermarkRowDropsTheEarlierThumbnail() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WatermarkAdapter adapter = new WatermarkAdapter(activity);
        WatermarkModel builtIn = new WatermarkModel();
        builtIn.setBuildIn(true);
        builtIn.setThumbnailResourceId(R.drawable.watermark_thumbnail_1);
        // Rows 0 and 1 hold built-in models with a thumbnail, and row 2 holds a blank model
        // without one.
        adapter.setList(new ArrayList<>(Arrays.asList(builtIn, builtIn, new WatermarkModel())));
        View row = adapter.getView(1, null, null);
        // Passing the row back as convertView makes the adapter reuse it, view holder and all, for
        // the model with no thumbnail, so its image must end up empty rather than still showing
        // watermark_thumbnail_1.
        adapter.getView(2, row, null);
        assertNull(((WatermarkItemViewHolder) row.getTag()).watermarkImageView.getDrawable());
    }
}
