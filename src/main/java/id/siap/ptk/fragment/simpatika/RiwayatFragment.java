/*
 * Shows a list of SimpatikaRiwayat entries for the year and period stored in the loaded SelfModel.
 * onCreateView sets up the list with an empty adapter, writes the period label and, when the
 * profile has ptk detail, starts SimpatikaRiwayatTask through onRiwayatStart behind a progress
 * dialog. onRiwayatComplete hands the result to the adapter with setList and onRiwayatError only
 * logs; both close the dialog that the start call opened.
 */
package id.siap.ptk.fragment.simpatika;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.fensalin.android.oauth.OauthFlow;

import id.siap.ptk.R;
import id.siap.ptk.adapter.SimpatikaRiwayatAdapter;
import id.siap.ptk.callback.SimpatikaRiwayatCallback;
import id.siap.ptk.model.SelfModel;
import id.siap.ptk.model.SimpatikaRiwayat;
import id.siap.ptk.task.SimpatikaRiwayatTask;

import java.util.ArrayList;
import java.util.List;

public class RiwayatFragment extends Fragment implements SimpatikaRiwayatCallback
{
    private static final String TAG = "RiwayatFragment";
    private View view;
    private ListView listView;
    private TextView tvPeriode;
    private SimpatikaRiwayatAdapter adapter;
    ProgressDialog progressDialog;
    SimpatikaRiwayatTask task;
    private OauthFlow oauthFlow;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(TAG, "onCreateView");
        getActivity().setTitle("[SIMPATIKA] RIWAYAT");
        view = inflater.inflate(R.layout.fragment_simpatika_riwayat, container, false);

        listView = (ListView)view.findViewById(R.id.lvSimpatikaRiwayat);
        tvPeriode = (TextView) view.findViewById(R.id.tvPeriode);
        // Starts with an empty list, so the ListView has zero rows until setList supplies the
        // result.
        adapter = new SimpatikaRiwayatAdapter(new ArrayList<SimpatikaRiwayat>(), getActivity());
        listView.setAdapter(adapter);

        oauthFlow = OauthFlow.newInstance(getActivity());
        SelfModel selfModel = oauthFlow.loadSelf();

        // Without ptk detail no period is known, so neither the label nor the request is set up
        // and the list stays empty.
        if(selfModel.getPtk()!=null && selfModel.getPtk().getDetail()!=null) {
            String thn = selfModel.getPtk().getDetail().getThn_verval();
            String periode = selfModel.getPtk().getDetail().getPeriode_verval();
            String periodeStr = "Tahun " + thn + " Semester " + periode;
            tvPeriode.setText(periodeStr);
            onRiwayatStart(thn, periode);
        }

        return view;
    }

    public static RiwayatFragment newInstance() {
        return new RiwayatFragment();
    }

    @Override
    public void onRiwayatStart(String thn, String periode) {
        // This local OauthFlow, not the field, is the one passed to the task.
        OauthFlow oauthFlow = OauthFlow.newInstance(getActivity());
        // A finished AsyncTask cannot be executed again, so a fresh task replaces it; a PENDING
        // one is reused.
        if(task==null || task.getStatus()== AsyncTask.Status.FINISHED) {
            task = new SimpatikaRiwayatTask(thn, periode, this, oauthFlow);
        }
        // While a task is RUNNING, a repeat call opens no second dialog and sends no second
        // request.
        if(task.getStatus()!= AsyncTask.Status.RUNNING){
            progressDialog = ProgressDialog.show(getActivity(), "Loading", "Loading...");
            task.execute();
        }
    }

    @Override
    public void onRiwayatComplete(List<SimpatikaRiwayat> data) {
        // The result reaches the list only through setList.
        adapter.setList(data);
        if(progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onRiwayatError(String message, Exception t) {
        if(progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Errors are only logged; the list keeps whatever entries it already had.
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
