/*
 * Startup screen that makes sure this library's school and area records exist in the local SQLite
 * tables before the main screen opens. updateSchools looks up the ids stored in string resources.
 * If either record is missing, it writes both, using the resources together with the fixed URLs
 * and domains held in the fields. getMainIntent tells the superclass to open JingAnMainActivity
 * next.
 */
package com.belvoro.jinganlib;

import android.content.Intent;

import com.fanzhou.school.dao.SqliteAreaDao;
import com.fanzhou.school.dao.SqliteSchoolsDao;
import com.fanzhou.school.document.AreaInfo;
import com.fanzhou.school.document.SchoolInfo;
import com.fanzhou.ui.Logo;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class LogoJingAnActivity extends Logo {
	private SqliteSchoolsDao schoolsDao;
	private SqliteAreaDao areaDao;
private String LOGO = "http://m.mobile-library.example/images/logos/schools/969/logo_phmbl.png";
	private String OPACURL = "http://203.0.113.78:8080/sms/opac/search/showiphoneSearch.action";
	private String URL = "203.0.113.78:8080";
	private String DOMAIN = "m.mobile-library.example";
	private String BOOK_DOMAIN = "book.m.mobile-library.example";
	private String ENG_DOMAIN = "eng.m.mobile-library.example";
	private String JOUR_DOMAIN = "jour.m.mobile-library.example";
	private String NP_DOMAIN = "newspaper.m.mobile-library.example";
	private String QW_DOMAIN = "qw.m.mobile-library.example";
	private String WAP_DOMAIN = "mc.m.mobile-library.example";

	@Override
	protected void updateSchools() {
		schoolsDao = SqliteSchoolsDao.getInstance(this.getApplicationContext());
		areaDao = SqliteAreaDao.getInstance(this.getApplicationContext());
		// The ids come from string resources, and Integer.parseInt throws NumberFormatException if
		// one of them is not a number.
		if (!schoolsDao.exist(Integer.parseInt(getResources().getString(R.string.school_id))) ||
				!areaDao.exist(Integer.parseInt(getResources().getString(R.string.area_id)))) {
			insertSchoolInfo();
		}
	}
	
	private void insertSchoolInfo(){
		String domainString = null;
		try {
			domainString = URLEncoder.encode(URL, "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		
		SchoolInfo schoolinfo = new SchoolInfo(Integer.parseInt(getResources().getString(R.string.school_id)),
				getResources().getString(R.string.schoole_name), LOGO, 
				OPACURL, domainString, Integer.parseInt(getResources().getString(R.string.area_id)), 
				Integer.parseInt(getResources().getString(R.string.city_id)), "", "", "", "");
		// Both records are written even when only one of them was missing.
		schoolsDao.insertOrUpdate(schoolinfo);
		
		AreaInfo areaInfo = new AreaInfo(Integer.parseInt(getResources().getString(R.string.area_id)), 
				LOGO, getResources().getString(R.string.app_title), DOMAIN, BOOK_DOMAIN, ENG_DOMAIN, JOUR_DOMAIN, NP_DOMAIN, QW_DOMAIN, WAP_DOMAIN);
		areaDao.insertOrUpdate(areaInfo);
	}
	
	@Override
	protected Intent getMainIntent() {
		return new Intent(this, JingAnMainActivity.class);
	}
}
