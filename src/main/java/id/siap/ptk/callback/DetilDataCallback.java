/*
 * Receives the start for a name, the PadamuDetail result, or a failure with response text.
 */
package id.siap.ptk.callback;

import id.siap.ptk.model.PadamuDetail;

public interface DetilDataCallback {

    void onDetilDataStart(String nama);
    void onDetilDataComplete(PadamuDetail data);
    void onDetilDataError(Exception e, String respon);

}
