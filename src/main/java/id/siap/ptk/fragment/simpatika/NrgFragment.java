/*
 * Shows a SimpatikaNrg record: number, status, type, remark and three timestamps. onCreateView
 * binds the text views and prepares a date parser, then calls onNrgStart, which runs
 * SimpatikaNrgTask behind a progress dialog. onNrgComplete fills the views and turns each
 * timestamp string into display text with StringUtil.timeToString; onNrgError only logs. Unlike
 * the period-based screens, no year or period is read before the request starts.
 */
package id.siap.ptk.fragment.simpatika;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fensalin.android.oauth.OauthFlow;

import id.siap.android.util.StringUtil;
import id.siap.ptk.R;
import id.siap.ptk.callback.SimpatikaNrgCallback;
import id.siap.ptk.model.SimpatikaNrg;
import id.siap.ptk.task.SimpatikaNrgTask;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class NrgFragment extends Fragment implements SimpatikaNrgCallback
{
    private static final String TAG = "NrgFragment";
    private View view;
    private TextView tvNrg;
    private TextView tvStatus;
    private TextView tvJenis;
    private TextView tvWktAjuan;
    private TextView tvWktSetuju;
    private TextView tvWktTerbit;
    private TextView tvKeterangan;

    private OauthFlow oauthFlow;
    private ProgressDialog progressDialog;
    private SimpatikaNrgTask task;
    /**
     * Parses the timestamp strings of the result; all three parse calls in onNrgComplete share it.
     */
    private SimpleDateFormat format;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getActivity().setTitle("[SIMPATIKA] Info NRG");
        view = inflater.inflate(R.layout.fragment_simpatika_nrg, container, false);
        oauthFlow = OauthFlow.newInstance(getActivity());

        tvNrg = (TextView) view.findViewById(R.id.tvNrg);
        tvStatus = (TextView) view.findViewById(R.id.tvStatus);
        tvJenis = (TextView) view.findViewById(R.id.tvJenis);
        tvWktAjuan = (TextView) view.findViewById(R.id.tvWktAjuan);
        tvWktSetuju = (TextView) view.findViewById(R.id.tvWktSetuju);
        tvWktTerbit = (TextView) view.findViewById(R.id.tvWktTerbit);
        tvKeterangan = (TextView) view.findViewById(R.id.tvKeterangan);

        // DateFormat.getDateFormat returns the locale's date format; the cast assumes it is a
        // SimpleDateFormat, and applyPattern then replaces the locale pattern so only the fixed
        // pattern below is parsed.
        format = (SimpleDateFormat) DateFormat.getDateFormat(getActivity());
        // Example: a value with date, a space, then hours, minutes and seconds parses; a value
        // with only a date, or with a T between date and time, throws ParseException.
        format.applyPattern("yyyy-MM-dd HH:mm:ss");


        // Called last, because onNrgComplete uses the text views and the format set up above.
        onNrgStart();
        return view;
    }

    public static NrgFragment newInstance() {
        return new NrgFragment();
    }

    @Override
    public void onNrgStart() {
        // A finished AsyncTask cannot be executed again, so a fresh task replaces it; a PENDING
        // one is reused.
        if(task==null || task.getStatus()== AsyncTask.Status.FINISHED) {
            task = new SimpatikaNrgTask(this, oauthFlow);
        }
        // While a task is RUNNING, a repeat call opens no second dialog and sends no second
        // request.
        if(task.getStatus()!= AsyncTask.Status.RUNNING){
            progressDialog = ProgressDialog.show(getActivity(), "Loading", "Loading...");
            task.execute();
        }
    }

    @Override
    public void onNrgComplete(SimpatikaNrg data) {
        if(progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        tvNrg.setText(data.getNrg());
        tvStatus.setText(data.getStatus_nrg());
        tvJenis.setText(data.getJenis_nrg());
        tvKeterangan.setText(data.getKeterangan());

        // waktu is reused for each of the three timestamps; each block writes only its own view.
        Date waktu = null;

        // A null timestamp is skipped, and a string that does not match the pattern is logged;
        // either way that view keeps whatever text it had.
        if (data.getWkt_ajuan() != null) {
            try {
                waktu = format.parse(data.getWkt_ajuan());
                tvWktAjuan.setText(StringUtil.timeToString(waktu));
            } catch (ParseException e) {
                Log.e(TAG, e.getMessage(), e);
            }
        }
        if (data.getWkt_setuju() != null) {
            try {
                waktu = format.parse(data.getWkt_setuju());
                tvWktSetuju.setText(StringUtil.timeToString(waktu));
            } catch (ParseException e) {
                Log.e(TAG, e.getMessage(), e);
            }
        }

        if (data.getWkt_terbit() != null) {
            try {
                waktu = format.parse(data.getWkt_terbit());
                tvWktTerbit.setText(StringUtil.timeToString(waktu));
            } catch (ParseException e) {
                Log.e(TAG, e.getMessage(), e);
            }
        }
    }

    @Override
    public void onNrgError(String message, Exception t) {
        if(progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Errors are only logged; the views keep whatever text they had.
        Log.e(TAG, "error " + message, t);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The request may still be running; its callback then finds the dialog already closed.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
