/*
 * Fills a read-only screen from four model objects (Pns, Pegawai, Fungsi, JabatTambah) passed to
 * newInstance. onCreateView inflates the layout and fixes a year-month-day parse pattern. It then
 * fills each group of TextViews only when that group's object is non-null, writing "-" for any
 * null field. Start dates are parsed with that pattern and reformatted by StringUtil.dateToString,
 * and a date that fails to parse is shown exactly as received. The additional-post block is hidden
 * entirely when no JabatTambah is given.
 */
package id.siap.ptk.fragment.portofolio;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import id.siap.android.util.StringUtil;
import id.siap.ptk.R;
import id.siap.ptk.model.portofolio.Fungsi;
import id.siap.ptk.model.portofolio.JabatTambah;
import id.siap.ptk.model.portofolio.Pegawai;
import id.siap.ptk.model.portofolio.Pns;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class PortofolioFungsiFragment extends Fragment {

    private Pns pns;
    private Pegawai pegawai;
    private Fungsi fungsi;
    private JabatTambah jabatTambah;

    /**
     * Shared parser for all three start dates; it is rebuilt on each onCreateView from the
     * activity's date format and then given a fixed pattern.
     */
    private SimpleDateFormat format;

    private TextView tvPegId, tvGolongan, tvPnstgl, tvPnsSk, tvFungsi, tvFungsiTgl, tvFungsiSk;

    //layout tugas tambahan
    private TextView tvTambahTgl, tvTambahTugas, tvTambahIId, tvTambahINama, tvTambahIKota, tvTambahIProvinsi, tvTambahSK;
    private LinearLayout viewTambahan;
    private View view;

    /**
     * The models go straight onto fields rather than into an arguments Bundle, so they exist only
     * on this instance; a fragment the system recreates has nulls, and each null group is left as
     * the layout defines it.
     */
    public static PortofolioFungsiFragment newInstance(Pns pns, Pegawai pegawai, Fungsi fungsi, JabatTambah jabatTambah){
        PortofolioFungsiFragment frag=new PortofolioFungsiFragment();
        frag.pns=pns;
        frag.pegawai=pegawai;
        frag.fungsi=fungsi;
        frag.jabatTambah=jabatTambah;
        return frag;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,final Bundle savedInstanceState) {
        view=inflater.inflate(R.layout.fragment_portofolio_fungsijabatan,container,false);

        //setup date format
        format= (SimpleDateFormat) DateFormat.getDateFormat(getActivity());
        // Replacing the locale's pattern makes parse expect year-month-day with hyphens; a string
        // in any other form throws ParseException in the blocks below.
        format.applyPattern("yyyy-MM-dd");

        //form by default
        tvPegId= (TextView) view.findViewById(R.id.tvPegId);
        tvGolongan= (TextView) view.findViewById(R.id.tvGolongan);
        tvPnstgl= (TextView) view.findViewById(R.id.tvPnstgl);
        tvPnsSk= (TextView) view.findViewById(R.id.tvPnsSk);
        tvFungsi= (TextView) view.findViewById(R.id.tvFungsi);
        tvFungsiTgl= (TextView) view.findViewById(R.id.tvFungsiTgl);
        tvFungsiSk= (TextView) view.findViewById(R.id.tvFungsiSk);


        if (pegawai!=null) {
            tvPegId.setText(pegawai.getPeg_id() == null ? "-" : pegawai.getPeg_id());
        }
        if (pns!=null){
            tvGolongan.setText(pns.getGolongan() == null ? "-" : pns.getGolongan());
            String tglPns=pns.getTgl_mulai();
            // A null date becomes "-". A non-null one is parsed and reformatted, and if parsing
            // fails the catch leaves tglPns holding the raw string, so the screen shows it
            // unchanged.
            if(tglPns!=null){
                try {
                    tglPns = StringUtil.dateToString(format.parse(tglPns));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }else{
                tglPns="-";
            }
            tvPnstgl.setText(tglPns);
            tvPnsSk.setText(pns.getNo_sk() == null ? "-" : pns.getNo_sk());
        }

        if (fungsi!=null){
            tvFungsi.setText(fungsi.getFungsi()==null?"-":fungsi.getFungsi());
            String tglFungsi=fungsi.getTgl_mulai();
            // Same rule as the Pns date: null gives "-", and an unparseable value is shown as
            // received.
            if (tglFungsi!=null){
                try {
                    tglFungsi = StringUtil.dateToString(format.parse(tglFungsi));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }else{
                tglFungsi="-";
            }
            tvFungsiTgl.setText(tglFungsi);
            tvFungsiSk.setText(fungsi.getNo_sk()==null?"-":fungsi.getNo_sk());
        }

        //PTK jabatan tambahan
        viewTambahan= (LinearLayout) view.findViewById(R.id.viewTambahan);
        // The extra TextViews are looked up only inside this branch, so those fields stay null
        // whenever jabatTambah is null.
        if (jabatTambah!=null) {
            viewTambahan.setVisibility(View.VISIBLE);

            tvTambahTgl = (TextView) view.findViewById(R.id.tvTambahTgl);
            tvTambahTugas = (TextView) view.findViewById(R.id.tvTambahTugas);
            tvTambahIId = (TextView) view.findViewById(R.id.tvTambahIId);
            tvTambahINama = (TextView) view.findViewById(R.id.tvTambahINama);
            tvTambahIKota = (TextView) view.findViewById(R.id.tvTambahIKota);
            tvTambahIProvinsi = (TextView) view.findViewById(R.id.tvTambahIProvinsi);
            tvTambahSK = (TextView) view.findViewById(R.id.tvTambahSK);

            String tgl=jabatTambah.getTgl_mulai();
            // Null, parsed and unparseable dates are handled here just as for the other two start
            // dates.
            if(tgl!=null){
                try {
                    tgl = StringUtil.dateToString(format.parse(tgl));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }else{
                tgl="-";
            }
            tvTambahTgl.setText(tgl);

            tvTambahTugas.setText(jabatTambah.getTugas()==null?"-":jabatTambah.getTugas());
            tvTambahIId.setText(jabatTambah.getInstansi_id()==null?"-":jabatTambah.getInstansi_id());
            tvTambahINama.setText(jabatTambah.getInstansi_nama()==null?"-":jabatTambah.getInstansi_nama());
            tvTambahIKota.setText(jabatTambah.getInstansi_kota()==null?"-":jabatTambah.getInstansi_kota());
            tvTambahIProvinsi.setText(jabatTambah.getInstansi_propinsi()==null?"-":jabatTambah.getInstansi_propinsi());
            tvTambahSK.setText(jabatTambah.getNo_sk()!=null?jabatTambah.getNo_sk():"-");

        }else{
            // GONE removes the block from layout as well as hiding it, so it leaves no empty
            // space.
            viewTambahan.setVisibility(View.GONE);
        }

        return view;
    }

}
