// Stand-in for the framework's area database (areas table on SQLite).
package com.fanzhou.school.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.fanzhou.dao.TableOpenHelper;
import com.fanzhou.school.document.AreaInfo;

public class SqliteAreaDao {
	private static SqliteAreaDao instance;
	private final TableOpenHelper helper;

	private SqliteAreaDao(Context context) {
		helper = new TableOpenHelper(context, "areas.db", "CREATE TABLE areas (id INTEGER PRIMARY KEY, "
				+ "logo TEXT, name TEXT, domain TEXT, bookDomain TEXT, engDomain TEXT, jourDomain TEXT, "
				+ "npDomain TEXT, qwDomain TEXT, wapDomain TEXT)");
	}

	public static SqliteAreaDao getInstance(Context context) {
		if (instance == null) {
			instance = new SqliteAreaDao(context.getApplicationContext());
		}
		return instance;
	}

	public boolean exist(int id) {
		return DatabaseUtils.queryNumEntries(helper.getReadableDatabase(), "areas", "id = ?",
				new String[] {String.valueOf(id)}) > 0;
	}

	public void insertOrUpdate(AreaInfo area) {
		ContentValues values = new ContentValues();
		values.put("id", area.getId());
		values.put("logo", area.getLogo());
		values.put("name", area.getName());
		values.put("domain", area.getDomain());
		values.put("bookDomain", area.getBookDomain());
		values.put("engDomain", area.getEngDomain());
		values.put("jourDomain", area.getJourDomain());
		values.put("npDomain", area.getNpDomain());
		values.put("qwDomain", area.getQwDomain());
		values.put("wapDomain", area.getWapDomain());
		helper.getWritableDatabase().insertWithOnConflict("areas", null, values, SQLiteDatabase.CONFLICT_REPLACE);
	}
}
