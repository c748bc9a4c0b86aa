/*
 * Opens the SQLite database xd.db at version 1 and creates its single messages table.
 * SQLiteOpenHelper calls onCreate only when the database file does not yet exist, so schema
 * changes here do not reach installed databases.
 */
package com.brivero.app.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {

	private static final String DB_NAME = "xd.db";
	/**
	 * Raising this number makes SQLiteOpenHelper call onUpgrade instead of onCreate on existing
	 * databases.
	 */
	private static final int DB_VERSION = 1;

	// create database
	public DatabaseHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// messages table
		StringBuilder messageSql = new StringBuilder();
		// create_time is declared DATETIME but holds text written by MessageDao in a fixed
		// pattern, which is what its string comparisons and ordering rely on.
		messageSql.append("CREATE TABLE messages (");
		messageSql.append("    _id INTEGER PRIMARY KEY AUTOINCREMENT,");
		messageSql.append("    user_id INTEGER,");
		messageSql.append("    message_id INTEGER,");
		messageSql.append("    title TEXT,");
		messageSql.append("    content TEXT,");
		messageSql.append("    channel INTEGER,");
		messageSql.append("    create_time DATETIME,");
		messageSql.append("    status INTEGER,");
		messageSql.append("    is_system_msg INTEGER,");
		messageSql.append("    agency_name TEXT");
		messageSql.append(");");

		db.execSQL(messageSql.toString());
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
