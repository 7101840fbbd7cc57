/*
 * Shows an AnalisaTunjangan result in an expandable list for the year and period read from the
 * SelfModel that OauthFlow loads. onCreateView puts that year and period in the period label and
 * starts SimpatikaAnalisaTunjanganTask through onAnalisaTunjanganStart, which shows a blocking
 * progress dialog. The task reports back through the callback methods: completion hands the data
 * to the adapter, error only logs, and both close the dialog. The task and dialog fields are
 * shared between the start method and the callbacks.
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
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.fensalin.android.oauth.OauthFlow;

import id.siap.ptk.R;
import id.siap.ptk.adapter.AnalisaTunjanganAdapter;
import id.siap.ptk.callback.SimpatikaAnalisaTunjanganCallback;
import id.siap.ptk.model.SelfModel;
import id.siap.ptk.model.analisatunjangan.AnalisaTunjangan;
import id.siap.ptk.task.SimpatikaAnalisaTunjanganTask;

public class AnalisaTunjanganFragment extends Fragment implements SimpatikaAnalisaTunjanganCallback
{
    private static final String TAG = "AnalisaTunjangan";
    private View view;
    private ExpandableListView listView;
    private TextView tvPeriode;
    private AnalisaTunjanganAdapter adapter;
    ProgressDialog progressDialog;
    SimpatikaAnalisaTunjanganTask task;
    private OauthFlow oauthFlow;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getActivity().setTitle("[SIMPATIKA] Analisa Tunjangan");
        view = inflater.inflate(R.layout.fragment_simpatika_analisatunjangan, container, false);

        //Creating the ExpandableListView
        listView = (ExpandableListView)view.findViewById(R.id.lvAnalisaTunjangan);
        tvPeriode = (TextView)view.findViewById(R.id.tvPeriode);
        // The adapter starts with no data, so the list is empty until onAnalisaTunjanganComplete
        // supplies it through setTunjangan.
        adapter = new AnalisaTunjanganAdapter(null, getActivity());
        listView.setAdapter(adapter);

        oauthFlow = OauthFlow.newInstance(getActivity());
        SelfModel selfModel = oauthFlow.loadSelf();
        // Without ptk detail no period is known, so neither the label nor the request is set up
        // and the list stays empty.
        if (selfModel.getPtk() != null && selfModel.getPtk().getDetail() != null) {
            String thn = selfModel.getPtk().getDetail().getThn_verval();
            String periode = selfModel.getPtk().getDetail().getPeriode_verval();
            // Example: thn "A" and periode "2" give the label "Tahun A Semester 2".
            String periodeStr = "Tahun " + thn + " Semester " + periode;
            tvPeriode.setText(periodeStr);
            onAnalisaTunjanganStart(thn, periode);
        }
        return view;
    }

    public static AnalisaTunjanganFragment newInstance() {
        return new AnalisaTunjanganFragment();
    }

    @Override
    public void onAnalisaTunjanganStart(String thn, String periode) {
        // An AsyncTask instance can be executed only once, so a new task is built when none exists
        // or the last one has FINISHED; a PENDING task is reused.
        if(task==null || task.getStatus()== AsyncTask.Status.FINISHED) {
            task = new SimpatikaAnalisaTunjanganTask(thn, periode, this, oauthFlow);
        }
        // A RUNNING task is left alone, so a repeat call while loading opens no second dialog and
        // sends no second request.
        if(task.getStatus()!= AsyncTask.Status.RUNNING){
            progressDialog = ProgressDialog.show(getActivity(), "Loading", "Loading...");
            task.execute();
        }
    }

    @Override
    public void onAnalisaTunjanganComplete(AnalisaTunjangan data) {
        adapter.setTunjangan(data);
        // This is the dialog opened by the latest start call.
        if(progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onAnalisaTunjanganError(String message, Exception t) {
        if(progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Errors are only logged; the list keeps whatever data it already had.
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
