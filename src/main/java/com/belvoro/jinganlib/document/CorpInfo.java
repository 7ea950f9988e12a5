/*
 * Plain holder for one place: eight private fields, each with a getter and a setter that store and
 * return the value as given, with no checks or conversions.
 */
package com.belvoro.jinganlib.document;

/**
 * One nearby library or service point, filled by JsonParser.getNearCorpInfoList. Longitude and
 * latitude stay 0 when the location is not a "longitude,latitude" pair.
 */
public class CorpInfo {
/**
 * String fields stay null until their setters run, so code that shows them must allow for null.
 */
private String address;
/**
 * Numbers that were never set read as 0.0, which cannot be told apart from a real zero.
 */
private double distance;
private String name;
private String phone;
private String sign;
private String openTime;
private double longitude;
private double latitude;
public String getAddress() {
	return address;
}
public void setAddress(String address) {
	this.address = address;
}
public double getDistance() {
	return distance;
}
public void setDistance(double distance) {
	this.distance = distance;
}
public String getName() {
	return name;
}
public void setName(String name) {
	this.name = name;
}
public String getPhone() {
	return phone;
}
public void setPhone(String phone) {
	this.phone = phone;
}
public String getSign() {
	return sign;
}
public void setSign(String sign) {
	this.sign = sign;
}
public String getOpenTime() {
	return openTime;
}
public void setOpenTime(String openTime) {
	this.openTime = openTime;
}
public double getLongitude() {
	return longitude;
}
public void setLongitude(double longitude) {
	this.longitude = longitude;
}
public double getLatitude() {
	return latitude;
}
public void setLatitude(double latitude) {
	this.latitude = latitude;
}
}
