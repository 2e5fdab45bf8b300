package com.bralefen.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.bralefen.cloudcontrol.info.ControlDBInfo;
import com.lidroid.xutils.b.c.h;
import com.lidroid.xutils.b.c.l;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GameDatabaseTest {

    private static ControlDBInfo info(String key, String value) {
        ControlDBInfo info = new ControlDBInfo();
        info.key = key;
        info.value = value;
        info.expiretime = 60;
        return info;
    }

    @Test
    public void storesFindsCountsAndDeletesEntitiesInGameDb() {
        GameDatabase db = GameDatabase.getInstance();
        assertNull(db.findAll(ControlDBInfo.class));
        assertEquals(0, db.countWhere(ControlDBInfo.class, l.a("key", "=", "a")));

        db.saveObject(info("a", "x'; DROP TABLE ControlDBInfo; --"));
        ControlDBInfo b = info("b", "2");
        db.saveOrUpdate(b);
        assertTrue(b._id > 0);
        b.value = "3";
        db.saveOrUpdate(b);

        List<ControlDBInfo> all = db.findBySelector(h.a(ControlDBInfo.class).c("key"));
        assertEquals(2, all.size());
        assertEquals("x'; DROP TABLE ControlDBInfo; --", all.get(0).value);
        assertEquals(60, all.get(0).expiretime);
        assertEquals("3", all.get(1).value);
        assertEquals(1, db.countWhere(ControlDBInfo.class, l.a("key", "=", "b")));

        db.deleteWhere(ControlDBInfo.class, l.a("_id", "=", b._id));
        assertEquals(1, db.findAll(ControlDBInfo.class).size());
        assertTrue(db.tableExists(ControlDBInfo.class));
    }
}
