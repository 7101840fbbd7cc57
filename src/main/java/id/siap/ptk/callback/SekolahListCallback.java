/*
 * Receives the start, the resulting list of SekolahModel entries, or a failure with response text.
 */
package id.siap.ptk.callback;

import id.siap.ptk.model.SekolahModel;

import java.util.List;

public interface SekolahListCallback {

    void onSekolahListStart();
    void onSekolahListComplete(List<SekolahModel> list);
    void onSekolahListError(Exception e, String respon);

}
