/*
 * Exception for an unauthorized request; each constructor forwards to OauthException with the
 * fixed code NOTAUTHORIZED, so only the error, message or response details vary between instances.
 */
package com.fensalin.android.oauth;

/**
 * An Exception that represents an unauthorized request.
 *
 */
public class UnAuthorizedException extends OauthException {

  public static final String NOTAUTHORIZED = "01";

	public UnAuthorizedException(String message) {
		super(NOTAUTHORIZED, message);
	}


    public UnAuthorizedException(String error, String message) {
        super(NOTAUTHORIZED, error, message);
    }
    
    public UnAuthorizedException(String error, int responseCode, String responseMessage) {
        super(NOTAUTHORIZED, error, responseCode, responseMessage);
    }

}
