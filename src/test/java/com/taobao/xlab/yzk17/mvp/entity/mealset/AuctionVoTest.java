/*
 * Checks that AuctionVo survives being written into a Bundle as a parcelable list and read back,
 * as it is when passed in an intent. Each field gets a distinct value, so a field written or read
 * out of order shows up as a mismatch.
 */
package com.taobao.xlab.yzk17.mvp.entity.mealset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class AuctionVoTest {

    /**
     * Scan results reach the similar-goods screen as a parcelled list; every field must come back
     * in its own place.
     */
    @Test
    public void auctionsSurviveTheIntentParcel() {
        AuctionVo vo = new AuctionVo();
        vo.setId(7);
        // The item id is beyond the int range, so writing it as an int would lose it.
        vo.setItemId(123456789012L);
        vo.setTitle("Oat milk");
        vo.setImageUrl("https://example.org/a.jpg");
        vo.setPrice(12.5);
        vo.setContent(3);
        // A negative shop type checks that the sign survives.
        vo.setShopType(-1);
        vo.setArriveHour(2);
        vo.setArriveTime("today");
        vo.setSelect(true);
        ArrayList<AuctionVo> list = new ArrayList<>();
        list.add(vo);
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("auctions", list);

        Parcel parcel = Parcel.obtain();
        bundle.writeToParcel(parcel, 0);
        // The parcel is rewound to 0 before reading, or readBundle would start after the written
        // data.
        parcel.setDataPosition(0);
        // The class loader lets the bundle recreate AuctionVo objects.
        Bundle read = parcel.readBundle(AuctionVo.class.getClassLoader());
        AuctionVo back = read.<AuctionVo>getParcelableArrayList("auctions").get(0);

        assertEquals(7, back.getId());
        assertEquals(123456789012L, back.getItemId());
        assertEquals("Oat milk", back.getTitle());
        assertEquals("https://example.org/a.jpg", back.getImageUrl());
        assertEquals(12.5, back.getPrice(), 0);
        assertEquals(3, back.getContent());
        assertEquals(-1, back.getShopType());
        assertEquals(2, back.getArriveHour());
        assertEquals("today", back.getArriveTime());
        assertTrue(back.isSelect());
    }
}
