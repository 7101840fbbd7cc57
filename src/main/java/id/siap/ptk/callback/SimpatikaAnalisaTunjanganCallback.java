/*
 * Receives the start with bln and thn strings, the AnalisaTunjangan result, or a failure with
 * response text and exception.
 */
package id.siap.ptk.callback;

import id.siap.ptk.model.analisatunjangan.AnalisaTunjangan;

public interface SimpatikaAnalisaTunjanganCallback {

    void onAnalisaTunjanganStart(String bln, String thn);
    void onAnalisaTunjanganComplete(AnalisaTunjangan model);
    void onAnalisaTunjanganError(String respon, Exception e);

}
