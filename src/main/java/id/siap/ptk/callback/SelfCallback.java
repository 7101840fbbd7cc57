/*
 * Receives the start, the SelfModel result, or a failure with response text and exception.
 */
package id.siap.ptk.callback;

import id.siap.ptk.model.SelfModel;

public interface SelfCallback {

    void onSelfStart();
    void onSelfComplete(SelfModel model);
    void onSelfError(String respon, Exception e);

}
