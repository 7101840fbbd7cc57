/*
 * Builds a JsonRespond error result with status 2 and the given kode. The message comes from msg
 * or, when an exception is passed, from the exception's message, with data appended after " : " in
 * the four-argument form.
 */
package com.fensalin.android.oauth;

public class ErrorRespond<T> extends JsonRespond<T> {
	private static final long serialVersionUID = 1899920738973764071L;

	public ErrorRespond(String kode, String msg) {
		setMsg(msg);
		setKode(kode);
		setStatus(2);
	}

	public ErrorRespond(Exception e, String kode, String msg) {
		setMsg(e.getMessage());
		setKode(kode);
		setStatus(2);
	}

	public ErrorRespond(Exception e, String kode, String msg, String data) {
		setMsg(e.getMessage()+" : "+data);
		setKode(kode);
		setStatus(2);
	}
}
