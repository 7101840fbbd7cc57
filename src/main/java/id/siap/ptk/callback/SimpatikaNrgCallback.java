/*
 * Receives the start, the SimpatikaNrg result, or a failure with response text and exception.
 */
package id.siap.ptk.callback;

import id.siap.ptk.model.SimpatikaNrg;

public interface SimpatikaNrgCallback {

    void onNrgStart();
    void onNrgComplete(SimpatikaNrg model);
    void onNrgError(String respon, Exception e);

}
