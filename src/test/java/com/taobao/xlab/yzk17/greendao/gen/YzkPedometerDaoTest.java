/*
 * Exercises the generated YzkPedometerDao, taken from YzkApplication's session, with the queries
 * the steps screens use. Saving with a null id inserts a row and sets the id on the object, so
 * saving the same object again updates that row instead of adding one.
 */
package com.taobao.xlab.yzk17.greendao.gen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.taobao.xlab.yzk17.application.YzkApplication;
import com.taobao.xlab.yzk17.greendao.entity.YzkPedometer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class YzkPedometerDaoTest {

    /**
     * The steps screens save a record, read back the newest by id and the ones since a time,
     * update a record once uploaded, and clear the table.
     */
    @Test
    public void savesQueriesUpdatesAndClearsRecords() {
        YzkPedometerDao dao = YzkApplication.getInstance().getDaoSession().getYzkPedometerDao();
        dao.save(new YzkPedometer(null, 7L, 1000L, 120f));
        YzkPedometer second = new YzkPedometer(null, 7L, 2000L, 300f);
        dao.save(second);

        // The newest row by id is the second save, recordTime 2000.
        YzkPedometer last = dao.queryBuilder().orderDesc(YzkPedometerDao.Properties.Id).limit(1).unique();
        assertEquals(2000L, last.getRecordTime());
        // Only the 2000 record is at or after 1500.
        List<YzkPedometer> since = dao.queryBuilder()
                .where(YzkPedometerDao.Properties.RecordTime.ge(1500L))
                .orderDesc(YzkPedometerDao.Properties.RecordTime).list();
        assertEquals(1, since.size());
        assertEquals(300f, since.get(0).getRecordAmount(), 0f);

        second.setRecordAmount(450f);
        dao.save(second);
        // detachAll drops the cached entities, so load below reads the row from the database
        // rather than returning second itself.
        dao.detachAll();
        // Two rows means the second save updated its row and didn't insert a new one.
        assertEquals(2, dao.count());
        assertEquals(450f, dao.load(second.getId()).getRecordAmount(), 0f);

        dao.deleteAll();
        // On an empty table, unique() gives null.
        assertNull(dao.queryBuilder().orderDesc(YzkPedometerDao.Properties.Id).limit(1).unique());
    }
}
