/*
 * Receives the start, the Wacana result, or a failure with response text of a home-login load.
 */
package id.siap.ptk.callback;

import id.siap.ptk.model.wacana.Wacana;

public interface HomeLoginCallback {

    void onHomeLoginStart();
    void onHomeLoginComplete(Wacana model);
    void onHomeLoginError(String respon, Exception e);

}
