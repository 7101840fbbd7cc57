/*
 * Receives the start with bln and thn strings, JadwalSekolah values keyed by string, or a failure
 * with response text.
 */
package id.siap.ptk.callback;

import id.siap.ptk.model.jadwal.JadwalSekolah;

import java.util.Map;

public interface SimpatikaJadwalCallback {

    void onJadwalStart(String bln, String thn);
    void onJadwalComplete(Map<String, JadwalSekolah> map);
    void onJadwalError(String respon, Exception e);

}
