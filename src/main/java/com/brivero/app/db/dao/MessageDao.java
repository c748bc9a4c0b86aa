/*
 * Reads and writes the messages table through an already open database passed in by the caller.
 * insertMessage first looks for a row with the same user, message id and message kind, so a
 * repeated message is stored once. getMessages returns at most 10 of a user's newest rows for one
 * of two kind groups, optionally only those older than a start time. Passing the oldest returned
 * create time as the next start time yields the following older page.
 */
package com.brivero.app.db.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.brivero.app.model.LocalMessage;
import com.brivero.app.util.DateUtil;
import com.brivero.app.util.Lists;
import com.brivero.app.util.TimeUtils;

import java.util.Date;
import java.util.List;

public class MessageDao {

	private static final int DEFAULT_LIMIT = 10;

	private SQLiteDatabase db;

	public MessageDao(SQLiteDatabase db) {
		this.db = db;
	}

	/**
	 * insert a message
	 *
	 * @param msg
	 */
	public void insertMessage(LocalMessage msg) {
		if (!isMessageExists(msg)) {
			ContentValues cv = new ContentValues();
			cv.put("user_id", msg.getUserId());
			cv.put("message_id", msg.getMessageId());
			cv.put("title", msg.getTitle());
			// When content is null it is left out, so the column stays NULL.
			if (msg.getContent() != null) {
				cv.put("content", msg.getContent());
			}
			cv.put("channel", msg.getChannel());
			// Stored as zero-padded yyyy-MM-dd HH:mm:ss text, so comparing and sorting the strings
			// follows time order.
			cv.put("create_time", TimeUtils.date2str(msg.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));
			cv.put("status", msg.getStatus());
			cv.put("is_system_msg", msg.getIsSystemMessage());
			cv.put("agency_name", msg.getAgencyName());

			db.insert("messages", null, cv);
		}
	}

	/**
	 * get messages
	 *
	 * @param isHome    true:default home
	 * @param startTime 取比start time 更早的消息
	 * @return
	 */
	public List<LocalMessage> getMessages(final long userId, final boolean isHome, Date startTime) {
		List<LocalMessage> messages = Lists.newArrayList();
		StringBuilder selection = new StringBuilder();
		selection.append("user_id=?");
		final List<String> selectionArgs = Lists.newArrayList();
		selectionArgs.add(Long.toString(userId));
		// Home view selects common and system messages; the other view selects OA and system
		// messages, so system messages appear in both.
		if (isHome) {
			selection.append(" AND is_system_msg IN (?, ?) ");
			selectionArgs.add(Integer.toString(LocalMessage.MSG_TYPE_COMMON));
			selectionArgs.add(Integer.toString(LocalMessage.MSG_TYPE_SYSTEM));
		} else {
			selection.append(" AND is_system_msg IN (?, ?)");
			selectionArgs.add(Integer.toString(LocalMessage.MSG_TYPE_OA));
			selectionArgs.add(Integer.toString(LocalMessage.MSG_TYPE_SYSTEM));
		}
		// With no start time the newest page is returned; otherwise only strictly earlier rows, so
		// a message with exactly the start time is excluded.
		if (startTime != null) {
			final String startTimeStr = DateUtil.dateTimeToStr(startTime, "yyyy-MM-dd HH:mm:ss");
			selection.append(" AND create_time<?");
			selectionArgs.add(startTimeStr);
		}

		// Newest first, capped at DEFAULT_LIMIT rows; e.g. 25 matching rows return the 10 latest.
		final Cursor cursor = db.query("messages",
				new String[]{"message_id", "title", "content", "channel", "create_time", "status", "is_system_msg", "agency_name"},
				selection.toString(),
				selectionArgs.toArray(new String[selectionArgs.size()]),
				null, null, "create_time DESC", Integer.toString(MessageDao.DEFAULT_LIMIT));
		while (cursor.moveToNext()) {
			long messageId = cursor.getInt(cursor.getColumnIndex("message_id"));
			String title = cursor.getString(cursor.getColumnIndex("title"));
			String content = cursor.getString(cursor.getColumnIndex("content"));
			int channel = cursor.getInt(cursor.getColumnIndex("channel"));
			String createTimeStr = cursor.getString(cursor.getColumnIndex("create_time"));
			int status = cursor.getInt(cursor.getColumnIndex("status"));
			int isSystemMessage = cursor.getInt(cursor.getColumnIndex("is_system_msg"));
			String agencyName = cursor.getString(cursor.getColumnIndex("agency_name"));

			// Parsed back with the same pattern it was written in.
			Date createDate = DateUtil.strToDateTime(createTimeStr, "yyyy-MM-dd HH:mm:ss");
			LocalMessage msg = new LocalMessage();
			// user_id is not selected; it is filled from the argument, which the query already
			// matched.
			msg.setUserId(userId);
			msg.setTitle(title);
			msg.setStatus(status);
			msg.setMessageId(messageId);
			msg.setAgencyName(agencyName);
			msg.setChannel(channel);
			msg.setContent(content);
			msg.setIsSystemMessage(isSystemMessage);
			msg.setCreateTime(createDate);

			messages.add(msg);
		}
		cursor.close();

		return messages;
	}

	/**
	 * 是否存在
	 *
	 * @param msg
	 * @return
	 */
	private boolean isMessageExists(LocalMessage msg) {
		// Duplicates are decided by user, message id and kind only; title, content and time are
		// ignored, and the ordering has no effect on the count.
		final Cursor cursor = db.query("messages",
				new String[]{"_id"},
				"user_id=? AND message_id=? AND is_system_msg=?",
				new String[]{Long.toString(msg.getUserId()),
						Long.toString(msg.getMessageId()),
						Integer.toString(msg.getIsSystemMessage())},
				null, null, "create_time DESC");
		boolean ret = false;
		if (cursor.getCount() > 0) {
			ret = true;
		}
		cursor.close();

		return ret;
	}
}
