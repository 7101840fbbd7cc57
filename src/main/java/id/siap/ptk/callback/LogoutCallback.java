/*
 * Receives logout start, success or failure, none of which carries any data.
 */
package id.siap.ptk.callback;

public interface LogoutCallback {

    void onLogoutStart();
    void onLogoutSuccess();
    void onLogoutFailed();

}
