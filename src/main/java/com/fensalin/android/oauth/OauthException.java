/*
 * An unchecked base exception for OAuth and API failures. It carries a kode that names the failure
 * category, which each subclass fixes, plus optional data text and an HTTP status. The status
 * stays 0 when a constructor without it is used.
 */
package com.fensalin.android.oauth;

public class OauthException extends RuntimeException {
	private String kode;
	private String data;
	private int reponseCode;
	public OauthException(String kode,String message) {
		super(message);
		this.kode = kode;
	}
	public OauthException(String kode, String message, String data) {
		super(message);
		this.kode = kode;
		this.data = data;
	}
	public OauthException(String kode, String message, int responseCode, String data) {
		super(message);
		this.kode = kode;
		this.data = data;
		this.reponseCode = responseCode;
	}
	public String getKode() {
		return kode;
	}
	public String getData() {
		return data;
	}
	public int getReponseCode() {
		return reponseCode;
	}	
}
