/*
 * Receives the start and the completion of a school location request, each with a SekolahModel, or
 * its failure.
 */
package id.siap.ptk.callback;

import id.siap.ptk.model.SekolahModel;

public interface SekolahLokasiCallback {

    void onSekolahLokasiStart(SekolahModel model);
    void onSekolahLokasiComplete(SekolahModel model);
    void onSekolahLokasiError(Exception e, String respon);

}
