/*
 * A callback that is handed the JsonRespond result when a task completes.
 */
package com.fensalin.android.oauth;

public interface CallbackApi<T> {
	public void onTaskCompleted(JsonRespond<T> respond);
}
