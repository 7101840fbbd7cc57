/*
 * Receives the start with thnAwal and thnAkhir strings, the SimpatikaRiwayat list, or a failure
 * with response text.
 */
package id.siap.ptk.callback;

import id.siap.ptk.model.SimpatikaRiwayat;

import java.util.List;

public interface SimpatikaRiwayatCallback {

    void onRiwayatStart(String thnAwal, String thnAkhir);
    void onRiwayatComplete(List<SimpatikaRiwayat> list);
    void onRiwayatError(String respon, Exception e);

}
