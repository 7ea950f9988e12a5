// Stand-in helper for the framework's DAOs: opens one SQLite file and creates its single table.
package com.fanzhou.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class TableOpenHelper extends SQLiteOpenHelper {
	private final String createSql;

	public TableOpenHelper(Context context, String dbName, String createSql) {
		super(context, dbName, null, 1);
		this.createSql = createSql;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(createSql);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
