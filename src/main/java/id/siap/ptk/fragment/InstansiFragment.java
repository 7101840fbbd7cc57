/*
 * Shows a school profile. A spinner lists schools read from the local DatabaseHelper, and choosing
 * one fills the name, address, level, type and logo views. onCreateView builds an OauthFlow, the
 * database helper and a SekolahService, then fills the spinner. The refresh menu item asks the
 * service to refresh the schools; when the callback returns and the fragment is still added, the
 * spinner is rebuilt from the database and the progress action view is removed. The sekolahs list
 * is shared by initSpinner and loadProfile, and the spinner position indexes into it.
 */
package id.siap.ptk.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.fensalin.android.db.DatabaseHelper;
import com.fensalin.android.oauth.CallbackApi;
import com.fensalin.android.oauth.JsonRespond;
import com.fensalin.android.oauth.OauthFlow;
import com.fensalin.android.service.SekolahService;

import id.siap.ptk.R;
import id.siap.ptk.model.SekolahModel;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class InstansiFragment extends Fragment{

    public final static String TAG = "ProfilFragment";

    private Spinner spnSekolah;
    private TextView tvNama;
    private TextView tvAlamat;
    private TextView tvJenjang;
    private TextView tvJenis;
    private ImageView imgProfil;

    /**
     * Holds the schools in spinner order. loadProfile uses the spinner position as an index here,
     * so this list and the spinner adapter must always be replaced together.
     */
    List<SekolahModel> sekolahs = new ArrayList<SekolahModel>();

    private SekolahService service;
    private DatabaseHelper db;
    private OauthFlow oauthFlow;
    /**
     * Kept from the first refresh tap so setRefreshActionButtonState can swap its action view;
     * until then it is null.
     */
    private MenuItem menuItem;

    public static InstansiFragment newInstance(){
        return new InstansiFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        oauthFlow = new OauthFlow(getActivity());
        db = new DatabaseHelper(getActivity());
        // The service shares this OauthFlow and database helper, so a refresh writes into the same
        // database that initSpinner reads.
        service = new SekolahService(oauthFlow, db);

        View view = inflater.inflate(R.layout.fragment_profil, container, false);
        spnSekolah = (Spinner) view.findViewById(R.id.spProfilSekolah);

        tvNama = (TextView) view.findViewById(R.id.tvNamaV);
        tvAlamat = (TextView) view.findViewById(R.id.tvAlamatV);
        tvJenjang = (TextView) view.findViewById(R.id.tvJenjangV);
        tvJenis = (TextView) view.findViewById(R.id.tvJenisV);

        imgProfil = (ImageView) view.findViewById(R.id.imgProfil);

        spnSekolah.setOnItemSelectedListener(new SekolahItemSelectedListener());

        initSpinner();
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu and onOptionsItemSelected are not called for this
        // fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_refresh, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if(id == R.id.menuRefresh){
            menuItem = item;
            refresh();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void setRefreshActionButtonState(boolean refreshing) {
        // Before any refresh tap the item is unknown, so this call does nothing.
        if(menuItem != null){
            if (refreshing) {
                // The item's icon is replaced by the progress layout while the request runs, and
                // the plain item returns when refreshing is false.
                menuItem.setActionView(R.layout.actionbar_progress);
                menuItem.expandActionView();
            } else {
                menuItem.collapseActionView();
                menuItem.setActionView(null);
            }
        }
    }

    private class SekolahItemSelectedListener implements AdapterView.OnItemSelectedListener{
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
            // Runs for every new selection, including the first one the spinner reports after an
            // adapter is set, so the profile fills in without a tap.
            loadProfile();
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {
        }
    }

    public void initSpinner(){
        Log.d(TAG, "init SPINNER");
        // When called on the UI thread, runOnUiThread runs the Runnable at once, so the adapter is
        // in place before setSelection below. From another thread it is posted and may run after
        // that call.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // An empty table gives an empty spinner, so no selection event fires and
                // loadProfile is not reached.
                sekolahs = db.getSekolah();
                List<String> l = new ArrayList<String>();
                for(SekolahModel s : sekolahs){
                    l.add(s.getNama());
                }
                ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, l);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spnSekolah.setAdapter(adapter);
            }
        });
        spnSekolah.setSelection(0);
    }

    private void loadProfile(){
        Log.d(TAG, "loadProfil");
        int i = spnSekolah.getSelectedItemPosition();
        // The position comes from the spinner and is valid only while sekolahs matches the adapter
        // contents.
        SekolahModel s = sekolahs.get(i);
        tvNama.setText(s.getNama());

        String alamat = s.getAlamat();
        String kecamatan = "";
        String kelurahan = "";
        String kota = "";
        String propinsi = "";
        String kodePos = "";
        // Each part is skipped when it is null or the literal text "null", and otherwise gets a
        // trailing ", ". For example, alamat "Jl X", kelurahan "A", kecamatan "B", kota null,
        // propinsi "C" and kode pos "123" gives "Jl X A, B, C, 123".
        if(s.getPropinsi() != null && !s.getPropinsi().equals("null")){
            propinsi = s.getPropinsi() + ", ";
        }
        if(s.getKelurahan() != null && !s.getKelurahan().equals("null")){
            kelurahan = s.getKelurahan() + ", ";
        }
        if(s.getKecamatan() != null && !s.getKecamatan().equals("null")){
            kecamatan = s.getKecamatan() + ", ";
        }
        if(s.getKota() != null && !s.getKota().equals("null")){
            kota = s.getKota() + ", ";
        }
        // The postal code gets no separator, since it always comes last.
        if(s.getKode_pos() != null){
            kodePos = s.getKode_pos();
        }
        tvAlamat.setText(alamat + " " + kelurahan + kecamatan + kota + propinsi + kodePos);
        tvJenjang.setText(s.getJenjang());

        // The flag is stored as text; only exactly "true" gives "Negeri", and any other value,
        // such as "false", gives "Swasta".
        if(s.getIs_negeri().equals("true")){
            tvJenis.setText(s.getJenis() + " Negeri ");
        }else{
            tvJenis.setText(s.getJenis() + " Swasta ");
        }

        // Fetching and caching the logo URL into imgProfil is left to the shared ImageLoader.
        ImageLoader.getInstance().displayImage(s.getLogo(), imgProfil);
    }

    private void loadImage(final String logoUrl){
        // Opens and decodes the URL on a background thread, then posts the bitmap back to the UI
        // thread, because views may only be changed there.
        Thread thread = new Thread(){
            @Override
            public void run() {
                Log.d(TAG, "load Image");
                URL url = null;
                try {
                    url = new URL(logoUrl);
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
                try {
                    final Bitmap image = BitmapFactory.decodeStream(url.openStream());
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            imgProfil.setImageBitmap(image);
                        }
                    });
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        };
        thread.start();
    }

    private void refresh(){
        // Progress appears first, and only the callback below turns it off.
        this.setRefreshActionButtonState(true);
        service.refreshSekolah(new CallbackApi<List<SekolahModel>>() {
            @Override
            public void onTaskCompleted(JsonRespond<List<SekolahModel>> respond) {
                // The user may have left the screen while the request ran.
                if (!isAdded()) return;
                // The spinner is rebuilt from the database, not from the list in the response.
                initSpinner();
                setRefreshActionButtonState(false);
            }
        });
    }
}
