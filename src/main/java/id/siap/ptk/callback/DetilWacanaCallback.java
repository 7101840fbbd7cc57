/*
 * Receives the start for an id, the loaded Posts, or a failure with its response text.
 */
package id.siap.ptk.callback;

import id.siap.ptk.model.wacana.Posts;

public interface DetilWacanaCallback {

    void onDetilWacanaStart(String id);
    void onDetilWacanaComplete(Posts model);
    void onDetilWacanaError(Exception e, String respon);

}
