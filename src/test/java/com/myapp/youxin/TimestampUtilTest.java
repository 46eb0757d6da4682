/*
 * Checks where TimestampUtil places marker rows. With user 1 signed in, the markers are read back
 * through DBMsg for group 7 and for peer user 2.
 */
package com.myapp.youxin;

import static org.junit.Assert.assertEquals;

import com.myapp.youxin.db.DBMsg;
import com.myapp.youxin.model.Msg;
import com.myapp.youxin.utils.TimestampUtil;

import org.junit.Test;

public class TimestampUtilTest extends AppTest {
    private static final long MINUTE = 60000;

    private void add(DBMsg db, String description, int sender, int accepter, long minutes) {
        Msg msg = new Msg();
        msg.setDescription(description);
        msg.setSender(sender);
        msg.setAccepter(accepter);
        msg.setGroupId(7);
        // Minutes are scaled to milliseconds, the unit of the date column.
        msg.setDate(minutes * MINUTE);
        TimestampUtil.addTimestamp(msg, app, db);
    }

    @Test
    public void markerAfterFiveMinutesOfItsChat() {
        signIn(1);
        DBMsg db = new DBMsg(app);
        add(db, "groupChat", 2, 0, 10);
        add(db, "groupChat", 2, 0, 14);
        // The message at minute 14 comes only 4 minutes after the marker at 10, so the newest
        // marker stays at 10. The message at 16 comes 6 minutes after it and gets a new marker.
        assertEquals(10 * MINUTE, db.loadTimestampByGroup(7));
        add(db, "groupChat", 2, 0, 16);
        assertEquals(16 * MINUTE, db.loadTimestampByGroup(7));
        add(db, "privilege", 2, 1, 12);
        assertEquals(12 * MINUTE, db.loadTimestampByUser(2));
        add(db, "privilege", 1, 2, 15);
        // The message at 15 comes 3 minutes after the private marker at 12, so the newest marker
        // is still 12. The message at 30 moves it. A user with no rows reads 0.
        assertEquals(12 * MINUTE, db.loadTimestampByUser(2));
        add(db, "privilege", 1, 2, 30);
        assertEquals(30 * MINUTE, db.loadTimestampByUser(2));
        assertEquals(0, db.loadTimestampByUser(3));
    }
}
