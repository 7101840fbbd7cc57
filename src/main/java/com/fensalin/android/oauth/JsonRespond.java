package com.fensalin.android.oauth;

import java.io.Serializable;

/**
 * The outcome of an API call handed to a CallbackApi: the data, or (ErrorRespond) an error kode
 * and message with status 2.
 */
public class JsonRespond<T> implements Serializable {
	private static final long serialVersionUID = 1L;
	private T data;
	private String msg;
	private String kode;
	/**
	 * 1 marks a plain result; an error respond sets 2 through setStatus, together with kode and
	 * msg.
	 */
	private int status = 1;

	public JsonRespond() {
	}

	public JsonRespond(T data) {
		this.data = data;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setKode(String kode) {
		this.kode = kode;
	}

	public void setStatus(int status) {
		this.status = status;
	}
}
