/*
 * Receives PTK search events; completion hands back the same keyword and three area filters given
 * at start, beside the CariPtkResult, so the result arrives with its query.
 */
package id.siap.ptk.callback;

import id.siap.ptk.model.CariPtkResult;

public interface PencarianPtkCallback {

    void onCariPtkStart(String keyword, String provinsi, String kabupaten, String kecamatan);
    void onCariPtkComplete(CariPtkResult model, String keyword, String provinsi, String kabupaten, String kecamatan);
    void onCariPtkError(String respon, Exception e);

}
