/*
 * Opens the app's local SQLite file at schema version 9. It creates a member table and an area
 * dictionary table the first time the file is opened, and rebuilds both empty when the stored
 * version is lower.
 */
package com.normerio.weidianle.account;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DbHelper extends SQLiteOpenHelper {

	private Context context;
	
	public DbHelper(Context context) {
		super(context, "weidianle.db", null, 9);
		this.context=context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
	    Log.i("TEST","执行初始化数据库表语语句");
	    db.execSQL("create table f_base_member_info (id TEXT PRIMARY KEY,phoneNumber TEXT,portraitUrl TEXT,realName TEXT,alipayAccount,zoneId TEXT,memberScore TEXT,memberExperience TEXT,registerTime TEXT,inviteCode TEXT,upInviteCode TEXT,continueDays TEXT,lastSignInTime date,isLogin TEXT)");
		db.execSQL("create table f_dic_area (ZONE_ID TEXT,ZONE_NAME TEXT,UP_ZONE_ID TEXT,FLAG TEXT);");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Dropping before onCreate discards every stored row, including the logged-in member row
		// that MemberDao reads.
		db.execSQL("DROP TABLE if exists f_base_member_info");
		db.execSQL("DROP TABLE if exists f_dic_area");
	    onCreate(db);
	}

}
