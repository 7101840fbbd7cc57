/*
 * Receives the start and the completion of a school save, each with a SekolahModel, or its
 * failure.
 */
package id.siap.ptk.callback;

import id.siap.ptk.model.SekolahModel;

public interface SekolahSaveCallback {

    void onSekolahSaveStart(SekolahModel model);
    void onSekolahSaveComplete(SekolahModel model);
    void onSekolahSaveError(Exception e, String respon);

}
