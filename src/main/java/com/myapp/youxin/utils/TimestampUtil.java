/*
 * When a chat message comes more than five minutes after the last stored timestamp for its group
 * or private conversation, a type-3 marker message with the same date is stored through DBMsg;
 * descriptions other than "groupChat" and "privilege" add nothing.
 */
package com.myapp.youxin.utils;

import com.myapp.youxin.db.DBMsg;
import com.myapp.youxin.model.Msg;
import com.myapp.youxin.myapp.MyApp;

public class TimestampUtil {
	public static void addTimestamp(Msg msg, MyApp myApp, DBMsg dbMsg) {
		String desc = msg.getDescription();
		if ("groupChat".equals(desc)) {
			long preTime = dbMsg.loadTimestampByGroup(msg.getGroupId());
			long dif = msg.getDate() - preTime;
			// 1000 * 60 * 5 is 300000 ms; with preTime 100000 and a date of 500000, dif is 400000,
			// so a marker is added, while a date of 350000 gives 250000 and none.
			if (dif > 1000 * 60 * 5) {
				Msg timestamp = new Msg();
				timestamp.setDate(msg.getDate());
				timestamp.setGroupId(msg.getGroupId());
				timestamp.setType(3);
				timestamp.setDescription("groupChat");
				dbMsg.addMessage(timestamp);
			}
		} else if ("privilege".equals(desc)) {
			int userId;
			// The key for the lookup is the conversation partner, whichever of sender and accepter
			// is not the current user.
			if (myApp.getCurrentUser().getId() == msg.getAccepter()) {
				userId = msg.getSender();
			} else {
				userId = msg.getAccepter();
			}
			long preTime = dbMsg.loadTimestampByUser(userId);
			long dif = msg.getDate() - preTime;
			if (dif > 1000 * 60 * 5) {
				Msg timestamp = new Msg();
				timestamp.setDate(msg.getDate());
				timestamp.setAccepter(msg.getAccepter());
				timestamp.setSender(msg.getSender());
				timestamp.setType(3);
				timestamp.setDescription("privilege");
				dbMsg.addMessage(timestamp);
			}
		}
	}

}
