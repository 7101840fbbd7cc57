/*
 * An OauthException with the fixed kode "02". OauthFlow's request methods throw it for non-200
 * responses whose body matches neither the 401 text nor the API error phrase.
 */
package com.fensalin.android.oauth;

public class BadRequestException extends OauthException {
	public static final String BADREQUEST = "02";
	public BadRequestException(String message) {
		super(BADREQUEST, message);
	}
	public BadRequestException(String message, String data) {
		super(BADREQUEST, message, data);
	}
	
	public BadRequestException(String message, int code, String data) {
		super(BADREQUEST, message, code, data);
	}
}
