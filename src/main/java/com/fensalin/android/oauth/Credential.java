package com.fensalin.android.oauth;

/**
 * An OAuth 2 credential as OauthFlow stores it: the tokens, the expiry time in epoch milliseconds
 * (null when unknown) and the user it belongs to.
 */
public class Credential {
	/**
	 * Null means the expiry is unknown; isValid then accepts the token for as long as an access
	 * token is held.
	 */
	private String accessToken;
	private String refreshToken;
	private Long expirationTimeMilliseconds;
	private String user_id;

	/**
	 * Usable while an access token is held and its expiry, when known, lies ahead.
	 */
	public boolean isValid() {
		// Strict comparison: at the exact expiry millisecond the credential already counts as
		// invalid.
		return accessToken != null
				&& (expirationTimeMilliseconds == null || System.currentTimeMillis() < expirationTimeMilliseconds);
	}

	public String getAccessToken() {
		return accessToken;
	}

	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}

	public String getRefreshToken() {
		return refreshToken;
	}

	public void setRefreshToken(String refreshToken) {
		this.refreshToken = refreshToken;
	}

	public Long getExpirationTimeMilliseconds() {
		return expirationTimeMilliseconds;
	}

	public void setExpirationTimeMilliseconds(Long expirationTimeMilliseconds) {
		this.expirationTimeMilliseconds = expirationTimeMilliseconds;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
}
