/*
 * Receives the start for an npsn, the SekolahModel result, or a failure with response text.
 */
package id.siap.ptk.callback;

import id.siap.ptk.model.SekolahModel;

public interface SekolahDetilCallback {

    void onDetilSekolahStart(String npsn);
    void onDetilSekolahComplete(SekolahModel model);
    void onDetilSekolahError(Exception e, String respon);

}
