/*
 * Lists one category's inbox messages for a page of the message pager, and reports a tapped
 * message's id to the hosting activity. Messages can be handed over already loaded or fetched.
 * Each onStart runs a ListInboxTask for the stored category and page. onListInboxComplete then
 * swaps the result into the list adapter, passes the paging count to the pager adapter and toggles
 * the empty-list text. The host activity must implement InboxDetilCallback, which onAttach checks.
 */
package id.siap.ptk.fragment.pesan;

import android.app.Activity;
import android.os.AsyncTask.Status;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.TextView;

import com.fensalin.android.oauth.OauthFlow;

import id.siap.ptk.Config;
import id.siap.ptk.R;
import id.siap.ptk.adapter.InboxListAdapter;
import id.siap.ptk.adapter.InboxPagerAdapter;
import id.siap.ptk.callback.InboxDetilCallback;
import id.siap.ptk.callback.InboxListCallback;
import id.siap.ptk.model.messages.Message;
import id.siap.ptk.model.messages.MessageKategori;
import id.siap.ptk.model.messages.Messages;
import id.siap.ptk.task.ListInboxTask;

public class InboxListFragment extends Fragment implements InboxListCallback, OnItemClickListener {

	private static final String TAG = "InboxListFragment"; 

	private InboxListAdapter adapter;
	private InboxPagerAdapter pagerAdapter;
	private Messages inboxs;
	private MessageKategori kategori;
	private View view;
	private ListView listView;
	private OauthFlow oauthFlow;
	private TextView tvKosong;

	private InboxDetilCallback detilMessageCallback;
	private ListInboxTask listInboxTask;
	/**
	 * Stays 1 when the fragment is built from preloaded messages.
	 */
	private  Integer pageNo = 1;


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		view = inflater.inflate(R.layout.fragment_inbox, container, false);

		listView = (ListView)	view.findViewById(R.id.lvPesan);	
		tvKosong = (TextView)view. findViewById(R.id.tvKosong);
		listView.setOnItemClickListener(this);

		// Preloaded messages are shown at once, before the task started in onStart returns.
		if(inboxs!=null){
			adapter = new InboxListAdapter(getActivity(), inboxs.getMessages());
			listView.setAdapter(adapter);
		}

		return view;
	}


	/**
	 * Needs loaded messages; it is called only after a completed fetch has set them.
	 */
	private void displayKosong(){
		if(inboxs.getMessages().size()>0){
			tvKosong.setVisibility(View.GONE);
		}else{
			tvKosong.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			detilMessageCallback = (InboxDetilCallback)activity;
		} catch (ClassCastException e) {
			// Rethrown with the activity's name so the failure points at the host that lacks the
			// interface.
			throw new ClassCastException(activity.toString()
					+ " must implement detilMessageCallback");
		}                
	}


	public static InboxListFragment newInstance(MessageKategori kategori, Messages inboxs, OauthFlow oauthFlow, InboxPagerAdapter pagerAdapter) {

		InboxListFragment f = new InboxListFragment();
		f.inboxs = inboxs;
		f.kategori = kategori;
		f.oauthFlow = oauthFlow;
		f.pagerAdapter = pagerAdapter;

		return f;
	}

	/**
	 * No messages are given here, so nothing is shown until the task for this page finishes.
	 */
	public static InboxListFragment newInstance(MessageKategori kategori, Integer pageNo, OauthFlow oauthFlow, InboxPagerAdapter pagerAdapter) {

		InboxListFragment f = new InboxListFragment();
		f.kategori = kategori;
		f.pageNo = pageNo;
		f.oauthFlow = oauthFlow;
		f.pagerAdapter = pagerAdapter;

		return f;
	}

	@Override
	public void onStart() {
		Log.d(TAG, "onStart");
		// Runs on every start, so returning to the fragment fetches the page again even if it was
		// preloaded.
		onListInboxStart(kategori, pageNo);
		super.onStart();
	}

	@Override
	public void onListInboxStart(MessageKategori kategori, Integer pageNo) {

		// An AsyncTask can be executed only once, so a finished task is replaced with a new one,
		// while a pending one is kept.
		if(listInboxTask==null || listInboxTask.getStatus() == Status.FINISHED){
			listInboxTask = new ListInboxTask(kategori, Config.list_size ,this, oauthFlow);
		}

		//Pastikan Task berjalan hanya satu kali
		if(listInboxTask.getStatus() != Status.RUNNING){
			listInboxTask.execute(pageNo.toString());
		}
	}


	@Override
	public void onListInboxComplete(MessageKategori kategori, Messages inboxs) {

		// Stored so a later onCreateView, or displayKosong, uses the latest page.
		this.inboxs = inboxs;

		if(adapter==null){
			adapter = new InboxListAdapter(getActivity(), this.inboxs.getMessages());
			listView.setAdapter(adapter);
		}else{
			adapter.setList(this.inboxs.getMessages());
		}

		pagerAdapter.setCount(inboxs.getPaging().getCount());
		displayKosong();
	}

	/**
	 * Errors are ignored; the list keeps whatever it showed before.
	 */
	@Override
	public void onListInboxError(String method, Exception error) {
	}


	@Override
	public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
		// The adapter's item at the tapped position is cast to Message, and only its id is passed
		// to the host.
		Message curr = (Message) adapter.getItem(position);
		detilMessageCallback.onDetilInboxStart(curr.getId());
	}
}
