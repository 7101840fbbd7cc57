/*
 * Refreshes the data stored in oauthFlow after sign-in, in two phases on a background thread. The
 * first phase fetches and stores the portfolio and its navigation titles. An IOException there
 * ends the task at once, while OAuth errors are only logged. The second phase registers the device
 * for push, stores the message categories with their counts, and replaces the stored schools with
 * those that carry an id. onPostExecute reports failure only when e was set.
 */
package id.siap.ptk.task;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.fensalin.android.oauth.Credential;
import com.fensalin.android.oauth.OauthException;
import com.fensalin.android.oauth.OauthFlow;
import com.fensalin.android.oauth.UnAuthorizedException;

import id.siap.ptk.GcmHelper;
import id.siap.ptk.callback.PostLoginCallback;
import id.siap.ptk.jsonparser.PadamuJsonParser;
import id.siap.ptk.model.SekolahModel;
import id.siap.ptk.model.messages.MessageKategori;
import id.siap.ptk.model.messages.Messages;
import id.siap.ptk.model.portofolio.Portofolio;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PostLoginTask extends AsyncTask<Void, Void, Void> {
    private static final String TAG = PostLoginTask.class.toString();
    private PostLoginCallback callback;
    private String message;
    private Exception e;
    private OauthFlow oauthFlow;
    /**
     * Used only to build the GcmHelper that reads the push registration id.
     */
    private Context context;

    public PostLoginTask(PostLoginCallback callback, OauthFlow oauthFlow, Context context) {
        this.callback = callback;
        this.oauthFlow = oauthFlow;
        this.context = context;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Void doInBackground(Void... voids) {
        String response = new String();
        Log.d(TAG, "postlogin ");

        try {
            String responportofolio = oauthFlow.callApi("https://api.service.example/v1/portofolio/ptk");
            Log.d(TAG, "portofolio " + responportofolio);
            Portofolio portofolio = PadamuJsonParser.parsePortofolio(responportofolio);

            oauthFlow.storePortofolio(portofolio);
            // The navigation rule is the same as in PortofolioTask: two fixed titles plus one per
            // present section. sertifikasi_guru and diklat together add a single entry.
            if (portofolio != null && portofolio.getPtk() != null) {
                List<String> navItems = new ArrayList<String>();
                navItems.add("Biodata");
                navItems.add("Tugas dan Jabatan");

                if (portofolio.getDidik() != null) {
                    navItems.add("Riwayat Pendidikan");
                }

                if (portofolio.getSertifikasi_guru() != null || portofolio.getDiklat() != null) {
                    navItems.add("Riwayat Sertifikasi");
                }

                if (portofolio.getAjar() != null) {
                    navItems.add("Riwayat Mengajar");
                }

                oauthFlow.storePortofolioItem(navItems);
            }

        } catch (UnAuthorizedException ex) {
            Log.e(TAG, "UnAuthorizedException harus relogin " + ex.getMessage(), ex);
        } catch (OauthException ex) {
            Log.e(TAG, ex.getMessage(), ex);
        } catch (IOException ex) {
            e = ex;
            ex.printStackTrace();
            return null;
        }

        try {
            // This is loaded before the regId check, but its access token is used only when a
            // registration id exists, where it is sent as a form field.
            Credential credential = oauthFlow.loadCredential();

            String regId = new GcmHelper(context).getRegistrationId();
            Log.d(TAG, "RegId " + regId);
            // A null or empty registration id skips push registration; the rest of this phase
            // still runs.
            if (regId != null && !regId.equals("")) {
                Map<String, String> params = new HashMap<String, String>();
                params.put("reg_id", regId);
                params.put("type", "gcm");
                params.put("access_token", credential.getAccessToken());

                oauthFlow.callApi("https://api.service.example/v1/push", params);
            }

            Log.d(TAG,"refresh kategori https://api.service.example/v1/messages/categories");
            response = oauthFlow.callApi("https://api.service.example/v1/messages/categories");
            List<MessageKategori> kategoris = PadamuJsonParser.parseKategori(response);

            // Two categories with fixed ids 5 and 6 are appended to the server's list. A reply
            // with three categories therefore leads to five inbox calls below.
            MessageKategori kategoriPadamu = new MessageKategori();
            kategoriPadamu.setId(5);
            kategoriPadamu.setNama("Padamu");

            MessageKategori kategoriLayanan = new MessageKategori();
            kategoriLayanan.setId(6);
            kategoriLayanan.setNama("Informasi Layanan");
            kategoris.add(kategoriPadamu);
            kategoris.add(kategoriLayanan);

            for (MessageKategori kategori : kategoris) {
                // Each call limits the page to one item, and only the paging count is copied into
                // the category. A reply without paging leaves the category's count unchanged.
                String messagesJson = oauthFlow.callApi("https://api.service.example/v1/messages/inbox?unread=1&page=1&limit=1&kategori_ids[]=" + kategori.getId());
                Messages messages = PadamuJsonParser.parseMessages(messagesJson);
                if (messages != null && messages.getPaging() != null) {
                    kategori.setCount(messages.getPaging().getCount());
                }

            }
            oauthFlow.storeKategori(kategoris);

            Log.d(TAG, "sekolah https://api.service.example/v1/users/self/adminsekolahs");
            response = oauthFlow.callApi("https://api.service.example/v1/users/self/adminsekolahs");
            Log.d(TAG, "delete sekolah ");
            // Stored schools are deleted only after the fetch, so a network or auth failure keeps
            // them, and an empty result leaves none stored.
            oauthFlow.deleteSekolahs();
            List<SekolahModel> sekolahs = PadamuJsonParser.parseSekolahList(response);
            List<SekolahModel> sekolahsWithId = new ArrayList<SekolahModel>();

            // A null list from the parser leaves sekolahsWithId empty.
            if (sekolahs != null)
                for (SekolahModel sekolah : sekolahs) {
                    // Schools without a sekolah_id are dropped before storing.
                    if (sekolah.getSekolah_id() != null) {
                        sekolahsWithId.add(sekolah);
                    }
                }

            if (sekolahsWithId.size() > 0) {
                oauthFlow.storeSekolahs(sekolahsWithId);
            }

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
    protected void onPostExecute(Void aVoid) {
        if (e != null) {
            callback.onPostLoginError(message, e);
        } else {
            callback.onPostLoginComplete();
        }
    }
}
