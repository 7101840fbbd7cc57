/*
 * Receives a login start with a token, a success carrying no data, or a failure with message and
 * exception.
 */
package id.siap.ptk.callback;

public interface LoginCallback {

    void onLoginStart(String token);
    void onLoginSuccess();
    void onLoginFailed(String message, Exception e);

}
