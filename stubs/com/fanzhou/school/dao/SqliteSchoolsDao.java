// Stand-in for the framework's school database (schools table on SQLite).
package com.fanzhou.school.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.fanzhou.dao.TableOpenHelper;
import com.fanzhou.school.document.SchoolInfo;

public class SqliteSchoolsDao {
	private static SqliteSchoolsDao instance;
	private final TableOpenHelper helper;

	private SqliteSchoolsDao(Context context) {
		helper = new TableOpenHelper(context, "schools.db", "CREATE TABLE schools (id INTEGER PRIMARY KEY, "
				+ "name TEXT, logo TEXT, opacUrl TEXT, domain TEXT, areaId INTEGER, cityId INTEGER, "
				+ "extra1 TEXT, extra2 TEXT, extra3 TEXT, extra4 TEXT)");
	}

	public static SqliteSchoolsDao getInstance(Context context) {
		if (instance == null) {
			instance = new SqliteSchoolsDao(context.getApplicationContext());
		}
		return instance;
	}

	public boolean exist(int id) {
		return get(id) != null;
	}

	public void insertOrUpdate(SchoolInfo school) {
		ContentValues values = new ContentValues();
		values.put("id", school.getId());
		values.put("name", school.getName());
		values.put("logo", school.getLogo());
		values.put("opacUrl", school.getOpacUrl());
		values.put("domain", school.getDomain());
		values.put("areaId", school.getAreaId());
		values.put("cityId", school.getCityId());
		values.put("extra1", school.getExtra1());
		values.put("extra2", school.getExtra2());
		values.put("extra3", school.getExtra3());
		values.put("extra4", school.getExtra4());
		helper.getWritableDatabase().insertWithOnConflict("schools", null, values, SQLiteDatabase.CONFLICT_REPLACE);
	}

	/** The school with that id, or null. */
	public SchoolInfo get(int id) {
		Cursor c = helper.getReadableDatabase().query("schools", null, "id = ?",
				new String[] {String.valueOf(id)}, null, null, null);
		try {
			if (!c.moveToFirst()) {
				return null;
			}
			return new SchoolInfo(c.getInt(c.getColumnIndex("id")), c.getString(c.getColumnIndex("name")),
					c.getString(c.getColumnIndex("logo")), c.getString(c.getColumnIndex("opacUrl")),
					c.getString(c.getColumnIndex("domain")), c.getInt(c.getColumnIndex("areaId")),
					c.getInt(c.getColumnIndex("cityId")), c.getString(c.getColumnIndex("extra1")),
					c.getString(c.getColumnIndex("extra2")), c.getString(c.getColumnIndex("extra3")),
					c.getString(c.getColumnIndex("extra4")));
		} finally {
			c.close();
		}
	}
}
