/*
 * Supplies the user's portfolio, preferring the copy stored in oauthFlow and calling the portfolio
 * API only when none is stored. After a fetch, it stores the portfolio and a list of navigation
 * titles built from the sections the portfolio contains. onPostExecute passes the portfolio and
 * the page given at construction to the PortofolioCallback, or reports the exception.
 */
package id.siap.ptk.task;

import android.os.AsyncTask;
import android.util.Log;

import com.fensalin.android.oauth.OauthException;
import com.fensalin.android.oauth.OauthFlow;

import id.siap.ptk.callback.PortofolioCallback;
import id.siap.ptk.jsonparser.PadamuJsonParser;
import id.siap.ptk.model.portofolio.Portofolio;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PortofolioTask extends AsyncTask<Void, Void, Portofolio> {

    private PortofolioCallback callback;
    private String message;
    private Exception e;
    private OauthFlow oauthFlow;
    /**
     * Not used for loading; it is only echoed back through onPortofolioComplete.
     */
    private Integer page = 0;

    public PortofolioTask(PortofolioCallback callback, OauthFlow oauthFlow, Integer page) {
        this.callback = callback;
        this.oauthFlow = oauthFlow;
        this.page = page;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Portofolio doInBackground(Void... voids) {
        try {
            Portofolio portofolio = oauthFlow.loadPortofolio();
            if (portofolio == null) {
                Log.d("PORTO TASK", "tidak ada portofolio di pref");
                portofolio = PadamuJsonParser.parsePortofolio(oauthFlow.callApi("https://api.service.example/v1/portofolio/ptk"));

                // This is stored before the null check, so a null parse result is also handed to
                // storePortofolio.
                oauthFlow.storePortofolio(portofolio);

                // Without ptk, no navigation list is stored. Example: a portfolio with didik and
                // ajar set, but no sertifikasi_guru or diklat, yields Biodata, Tugas dan Jabatan,
                // Riwayat Pendidikan and Riwayat Mengajar.
                if(portofolio != null && portofolio.getPtk() != null) {
                    List<String> navItems = new ArrayList<String>();
                    navItems.add("Biodata");
                    navItems.add("Tugas dan Jabatan");

                    if(portofolio.getDidik() != null) {
                        navItems.add("Riwayat Pendidikan");
                    }

                    if(portofolio.getSertifikasi_guru() != null|| portofolio.getDiklat() != null) {
                        navItems.add("Riwayat Sertifikasi");
                    }

                    if(portofolio.getAjar() != null) {
                        navItems.add("Riwayat Mengajar");
                    }

                    oauthFlow.storePortofolioItem(navItems);
                }
            }

            return portofolio;
        } catch (OauthException ex) {
            ex.printStackTrace();
            e = ex;
        } catch (IOException ex) {
            e = ex;
            ex.printStackTrace();
        }

        return null;
    }

    @Override
    protected void onPostExecute(Portofolio portofolio) {
        if (e != null) {
            callback.onPortofolioError(message, e);
        } else {
            callback.onPortofolioComplete(portofolio, page);
        }
    }
}
