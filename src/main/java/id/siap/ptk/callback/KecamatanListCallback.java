/*
 * Receives the start for a kabupaten, the resulting Kecamatan list, or a failure message with its
 * exception.
 */
package id.siap.ptk.callback;

import id.siap.ptk.model.Kecamatan;

import java.util.List;

public interface KecamatanListCallback {

    void onKecamatanListStart(String kabupaten);
    void onKecamatanListComplete(List<Kecamatan> kecamatanList);
    void onKecamatanListError(String message, Exception e);

}
