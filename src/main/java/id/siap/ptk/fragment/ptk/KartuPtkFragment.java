/*
 * Builds the card page of a PTK detail from a PadamuDetail handed in before the view is created.
 * newInstance stores the detail and navigator through the setters, and onCreateView reads only the
 * detail, so setPadamu must have run with a detail whose getPtk is non-null. The view fills the
 * text fields with fallbacks for missing values and loads the photo through the shared
 * ImageLoader. It then sets the rating bar's star count and tint from the PTK's aktif and proses
 * arrays and the verval fields.
 */
package id.siap.ptk.fragment.ptk;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import id.siap.ptk.R;
import id.siap.ptk.callback.ViewPagerNavigator;
import id.siap.ptk.model.PadamuDetail;
import id.siap.ptk.model.Ptk;

/**
 * Kartu PTK: photo, name, NUPTK (or the PTK id), peg id, school and the verval status stars.
 */
public class KartuPtkFragment extends Fragment {

    /**
     * Held in a plain field, not in the fragment's arguments Bundle, so it lives only as long as
     * this instance.
     */
    private PadamuDetail padamu;
    private ViewPagerNavigator viewNavigator;

    public void setPadamu(PadamuDetail padamu) {
        this.padamu = padamu;
    }

    public void setViewNavigator(ViewPagerNavigator viewNavigator) {
        this.viewNavigator = viewNavigator;
    }

    /**
     * Pairs construction with both setters, so the detail is in place before the pager attaches
     * the fragment and calls onCreateView.
     */
    public static KartuPtkFragment newInstance(PadamuDetail padamu, ViewPagerNavigator viewNavigator) {
        KartuPtkFragment fragment = new KartuPtkFragment();
        fragment.setPadamu(padamu);
        fragment.setViewNavigator(viewNavigator);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false, because the fragment manager adds the returned view to
        // container itself.
        View view = inflater.inflate(R.layout.fragment_ptkdetil_kartu, container, false);
        ImageView imgFoto = (ImageView) view.findViewById(R.id.imgFoto);
        TextView tvNama = (TextView) view.findViewById(R.id.tvKartuNama);
        TextView tvNuptk = (TextView) view.findViewById(R.id.tvKartuNuptk);
        TextView tvPegId = (TextView) view.findViewById(R.id.tvKartuPegId);
        TextView tvInstansi = (TextView) view.findViewById(R.id.tvKartuInstansi);
        RatingBar rbStatusVerval = (RatingBar) view.findViewById(R.id.rbStatusVerval);

        Ptk ptk = padamu.getPtk();
        // With no photo URL nothing is loaded, and the ImageView keeps whatever the layout gives
        // it.
        if (ptk.getFoto() != null)
            ImageLoader.getInstance().displayImage(ptk.getFoto(), imgFoto);
        tvNama.setText(ptk.getNama());
        // A null or empty NUPTK falls back to the PTK id: NUPTK "" with id "X" shows "PtkId : X",
        // while NUPTK "Y" shows "Nuptk : Y".
        tvNuptk.setText(ptk.getNuptk() == null || ptk.getNuptk().equals("") ? "PtkId : " + ptk.getPtk_id() : "Nuptk : " + ptk.getNuptk());
        tvPegId.setText("PegId : " + (ptk.getPeg_id() == null ? "-" : ptk.getPeg_id()));
        // Both the Instansi and its nama are checked, so a missing school and a school without a
        // name both show "-".
        tvInstansi.setText(padamu.getInstansi() == null || padamu.getInstansi().getNama() == null ? "-" : padamu.getInstansi().getNama());

        // Stars from proses 11..14 (other codes give 0), colour from the verval state, and a
        // full red bar for an inactive PTK.
        String color;
        // Only the first aktif element is compared with "1", so a null or empty array counts the
        // same as any other code.
        if (ptk.getAktif() != null && ptk.getAktif().length > 0 && "1".equals(ptk.getAktif()[0])) {
            int rating = 0;
            if (ptk.getProses() != null && ptk.getProses().length > 0) {
                try {
                    // Only the first proses element is parsed. For example, "13" gives 3 stars,
                    // while "10" and "15" give 0, and a value that is not a number is logged and
                    // also leaves 0.
                    int proses = Integer.parseInt(ptk.getProses()[0]);
                    if (proses >= 11 && proses <= 14)
                        rating = proses - 10;
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            rbStatusVerval.setRating(rating);
            // The instansi's verval flag is checked before the PTK's own verval year and period,
            // so it wins when both match. The last colour covers every active PTK that matches
            // neither.
            if (padamu.getInstansi_verval() != null && "1".equals(padamu.getInstansi_verval().getIs_verval())) {
                color = "#009900";
            } else if ("2014".equals(ptk.getThn_verval()) && "2".equals(ptk.getPeriode_verval())) {
                color = "#FFAE00";
            } else {
                color = "#B058D3";
            }
        } else {
            rbStatusVerval.setRating(4);
            color = "#980000";
        }
        // mutate() gives this bar its own drawable state, so the tint below does not spread to
        // other RatingBars that share the same cached drawable.
        LayerDrawable stars = (LayerDrawable) rbStatusVerval.getProgressDrawable().mutate();
        // Layer 2 of the standard RatingBar progress drawable is the filled-star layer. SRC_ATOP
        // recolours that layer while keeping the star shapes.
        stars.getDrawable(2).setColorFilter(Color.parseColor(color), PorterDuff.Mode.SRC_ATOP);

        return view;
    }
}
