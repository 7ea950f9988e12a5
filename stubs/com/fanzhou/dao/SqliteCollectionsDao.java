// Stand-in for the framework's collections database (sites and subscriptions in one SQLite table).
package com.fanzhou.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.fanzhou.document.RssCollectionsInfo;
import com.fanzhou.document.RssSubscriptionType;

import java.util.ArrayList;
import java.util.List;

/**
 * A row with resourceType RssSubscriptionType.SITE is a school's web app (one per uuid and school);
 * any other row is a subscription (one per uuid and resourceType).
 */
public class SqliteCollectionsDao {
	private static final String TABLE = "collections";
	private static final String SITE = String.valueOf(RssSubscriptionType.SITE);
	private static SqliteCollectionsDao instance;
	private final TableOpenHelper helper;

	private SqliteCollectionsDao(Context context) {
		helper = new TableOpenHelper(context, "collections.db", "CREATE TABLE " + TABLE
				+ " (_id INTEGER PRIMARY KEY AUTOINCREMENT, uuid TEXT, name TEXT, url TEXT, cataId TEXT, "
				+ "resourceType INTEGER, useClientTool INTEGER, needLogin INTEGER, schoolId INTEGER, owner TEXT)");
	}

	public static SqliteCollectionsDao getInstance(Context context) {
		if (instance == null) {
			instance = new SqliteCollectionsDao(context.getApplicationContext());
		}
		return instance;
	}

	/** The site appId of that school, stored for that owner (owner null = any); else null. */
	public RssCollectionsInfo getSiteInfo(String appId, int schoolId, String owner) {
		String where = "uuid = ? AND schoolId = ? AND resourceType = ?";
		String[] args = {appId, String.valueOf(schoolId), SITE};
		if (owner != null) {
			where += " AND owner = ?";
			args = new String[] {appId, String.valueOf(schoolId), SITE, owner};
		}
		List<RssCollectionsInfo> list = query(where, args);
		return list.isEmpty() ? null : list.get(0);
	}

	/** Stores the site as resourceType SITE, replacing the row of the same uuid and school. */
	public void insertOrUpdateSite(RssCollectionsInfo info) {
		ContentValues values = toValues(info);
		values.put("resourceType", RssSubscriptionType.SITE);
		updateOrInsert(values, "uuid = ? AND schoolId = ? AND resourceType = ?",
				new String[] {info.getUuid(), String.valueOf(info.getSchoolId()), SITE});
	}

	/** Stores the subscription, replacing the row of the same uuid and resourceType. */
	public void addSubscription(RssCollectionsInfo info) {
		updateOrInsert(toValues(info), "uuid = ? AND resourceType = ?",
				new String[] {info.getUuid(), String.valueOf(info.getResourceType())});
	}

	public void deleteSubscription(String uuid, int resourceType) {
		helper.getWritableDatabase().delete(TABLE, "uuid = ? AND resourceType = ?",
				new String[] {uuid, String.valueOf(resourceType)});
	}

	/** All subscriptions, oldest first. */
	public List<RssCollectionsInfo> getSubscriptions() {
		return query("resourceType <> ?", new String[] {SITE});
	}

	public boolean isSubscribed(String uuid) {
		return DatabaseUtils.queryNumEntries(helper.getReadableDatabase(), TABLE, "uuid = ? AND resourceType <> ?",
				new String[] {uuid, SITE}) > 0;
	}

	private void updateOrInsert(ContentValues values, String where, String[] args) {
		SQLiteDatabase db = helper.getWritableDatabase();
		if (db.update(TABLE, values, where, args) == 0) {
			db.insert(TABLE, null, values);
		}
	}

	private ContentValues toValues(RssCollectionsInfo info) {
		ContentValues values = new ContentValues();
		values.put("uuid", info.getUuid());
		values.put("name", info.getName());
		values.put("url", info.getUrl());
		values.put("cataId", info.getCataId());
		values.put("resourceType", info.getResourceType());
		values.put("useClientTool", info.getUseClientTool());
		values.put("needLogin", info.getNeedLogin());
		values.put("schoolId", info.getSchoolId());
		values.put("owner", info.getOwner());
		return values;
	}

	private List<RssCollectionsInfo> query(String where, String[] args) {
		List<RssCollectionsInfo> list = new ArrayList<RssCollectionsInfo>();
		Cursor c = helper.getReadableDatabase().query(TABLE, null, where, args, null, null, "_id");
		try {
			while (c.moveToNext()) {
				RssCollectionsInfo info = new RssCollectionsInfo();
				info.setUuid(c.getString(c.getColumnIndex("uuid")));
				info.setName(c.getString(c.getColumnIndex("name")));
				info.setUrl(c.getString(c.getColumnIndex("url")));
				info.setCataId(c.getString(c.getColumnIndex("cataId")));
				info.setResourceType(c.getInt(c.getColumnIndex("resourceType")));
				info.setUseClientTool(c.getInt(c.getColumnIndex("useClientTool")));
				info.setNeedLogin(c.getInt(c.getColumnIndex("needLogin")));
				info.setSchoolId(c.getInt(c.getColumnIndex("schoolId")));
				info.setOwner(c.getString(c.getColumnIndex("owner")));
				list.add(info);
			}
		} finally {
			c.close();
		}
		return list;
	}
}
