/*
 * An OauthException with the fixed kode "03". OauthFlow throws it when a non-200 response body
 * contains the API error phrase.
 */
package com.fensalin.android.oauth;

public class ApiException extends OauthException {
	public static final String API = "03";
	public ApiException(String message) {
		super(API, message);
	}
	public ApiException(String message, String data) {
		super(API, message, data);
	}
	
	public ApiException(String message, int code, String data) {
		super(API, message, code, data);
	}
}
