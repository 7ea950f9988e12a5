/*
 * Plain holder of four strings for one reader, each with a getter and a setter that keep the value
 * as given; every field is null until its setter runs, and nothing checks the values.
 */
package com.belvoro.jinganlib.document;

/**
 * Account of a signed-in reader, filled by JsonParser.getUserInfo.
 */
public class UserInfo {
private String cardno;
private String readerno;
private String userid;
private String username;
public String getCardno() {
	return cardno;
}
public void setCardno(String cardno) {
	this.cardno = cardno;
}
public String getReaderno() {
	return readerno;
}
public void setReaderno(String readerno) {
	this.readerno = readerno;
}
public String getUserid() {
	return userid;
}
public void setUserid(String userid) {
	this.userid = userid;
}
public String getUsername() {
	return username;
}
public void setUsername(String username) {
	this.username = username;
}
}
