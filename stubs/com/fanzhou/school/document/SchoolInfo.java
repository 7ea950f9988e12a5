// Stand-in for the framework's school record.
package com.fanzhou.school.document;

public class SchoolInfo {
	private int id;
	private String name;
	private String logo;
	private String opacUrl;
	private String domain;
	private int areaId;
	private int cityId;
	// four more text fields; the app passes "" for each
	private String extra1;
	private String extra2;
	private String extra3;
	private String extra4;

	public SchoolInfo(int id, String name, String logo, String opacUrl, String domain, int areaId, int cityId,
			String extra1, String extra2, String extra3, String extra4) {
		this.id = id;
		this.name = name;
		this.logo = logo;
		this.opacUrl = opacUrl;
		this.domain = domain;
		this.areaId = areaId;
		this.cityId = cityId;
		this.extra1 = extra1;
		this.extra2 = extra2;
		this.extra3 = extra3;
		this.extra4 = extra4;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getLogo() {
		return logo;
	}

	public String getOpacUrl() {
		return opacUrl;
	}

	public String getDomain() {
		return domain;
	}

	public int getAreaId() {
		return areaId;
	}

	public int getCityId() {
		return cityId;
	}

	public String getExtra1() {
		return extra1;
	}

	public String getExtra2() {
		return extra2;
	}

	public String getExtra3() {
		return extra3;
	}

	public String getExtra4() {
		return extra4;
	}
}
