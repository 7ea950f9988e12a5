/*
 * Holds the outcome of a phone loan request as plain fields with getters and setters and no logic
 * of its own. JsonParser.loanBookByPhone fills every field except cardno from the response JSON,
 * so strings read as empty and ints as 0 when a key is missing.
 */
package com.belvoro.jinganlib.nfc;

public class NfcBorrowInfo {
private String eventtimes;
private String message;
private String barcode;
private String readername;
private String docinfo;
/**
 * loandate and returndate hold the raw ints from the response; a new instance, or one whose
 * response failed to parse, holds 0 here.
 */
private int loandate;
private int returndate;
private String local;
private String cirtype;
private int price;
private int renew;
private String callno;
/**
 * Set only through setCardno; loanBookByPhone never assigns it, so it stays null on the objects
 * that method returns.
 */
private String cardno;
public String getEventtimes() {
	return eventtimes;
}
public void setEventtimes(String eventtimes) {
	this.eventtimes = eventtimes;
}
public String getCardno() {
	return cardno;
}
public void setCardno(String cardno) {
	this.cardno = cardno;
}
public String getCallno() {
	return callno;
}
public void setCallno(String callno) {
	this.callno = callno;
}
public String getReadername() {
	return readername;
}
public void setReadername(String readername) {
	this.readername = readername;
}
public String getDocinfo() {
	return docinfo;
}
public void setDocinfo(String docinfo) {
	this.docinfo = docinfo;
}
public String getMessage() {
	return message;
}
public void setMessage(String message) {
	this.message = message;
}
public int getLoandate() {
	return loandate;
}
public void setLoandate(int loandate) {
	this.loandate = loandate;
}
public int getReturndate() {
	return returndate;
}
public void setReturndate(int returndate) {
	this.returndate = returndate;
}
public String getBarcode() {
	return barcode;
}
public void setBarcode(String barcode) {
	this.barcode = barcode;
}
public int getRenew() {
	return renew;
}
public void setRenew(int renew) {
	this.renew = renew;
}
public String getLocal() {
	return local;
}
public void setLocal(String local) {
	this.local = local;
}
public String getCirtype() {
	return cirtype;
}
public void setCirtype(String cirtype) {
	this.cirtype = cirtype;
}
public int getPrice() {
	return price;
}
public void setPrice(int price) {
	this.price = price;
}
}
