/*
 * Receives the start, a completion without payload, or a failure with response text of a
 * post-login step.
 */
package id.siap.ptk.callback;

public interface PostLoginCallback {

    void onPostLoginStart();
    void onPostLoginComplete();
    void onPostLoginError(String respon, Exception e);

}
