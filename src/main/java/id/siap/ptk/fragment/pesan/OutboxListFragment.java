/*
 * Shows one page of sent messages in a list. The page comes from the Messages given to newInstance
 * or from a page number. onStart runs a ListOutboxTask for pageNo, and its result returns through
 * onListOutboxComplete. That method fills or refreshes the adapter, passes the total count to the
 * shared pager adapter and shows or hides the empty-list text. A tapped row sends its message id
 * to the hosting activity, which onAttach requires to implement OutboxDetilCallback.
 */
package id.siap.ptk.fragment.pesan;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.fensalin.android.oauth.OauthFlow;
import com.fensalin.android.util.DialogHelper;

import id.siap.ptk.Config;
import id.siap.ptk.R;
import id.siap.ptk.adapter.OutboxListAdapter;
import id.siap.ptk.adapter.OutboxPagerAdapter;
import id.siap.ptk.callback.OutboxDetilCallback;
import id.siap.ptk.callback.OutboxListCallback;
import id.siap.ptk.model.messages.Message;
import id.siap.ptk.model.messages.Messages;
import id.siap.ptk.task.ListOutboxTask;

public class OutboxListFragment extends Fragment implements 
	OutboxListCallback, AdapterView.OnItemClickListener{

	private View view;
	private TextView tvKosong;
	private ListView listView;
	private OutboxListAdapter adapter;
	private Messages outboxs;
	private ListOutboxTask listOutboxTask;
	private OutboxDetilCallback outboxDetilCallback;
	private OauthFlow oauthFlow;
	/**
	 * Stays 1 when the Messages factory is used, so onStart still fetches page 1 for those
	 * fragments.
	 */
	private Integer pageNo = 1;
	private OutboxPagerAdapter pagerAdapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) 
	{
		view = inflater.inflate(R.layout.fragment_outbox, container, false);
		tvKosong = (TextView) view.findViewById(R.id.tvKosong);
		listView = (ListView) view.findViewById(R.id.lvPesan);
		listView.setOnItemClickListener(OutboxListFragment.this);
		// outboxs is set only by the Messages factory or by an earlier completed load; otherwise
		// the list stays without an adapter until the task returns.
		if (this.outboxs != null)
		{
			adapter = new OutboxListAdapter(this.getActivity(), outboxs.getMessages());
			listView.setAdapter(adapter);
		}
		return view;
	}

	/**
	 * Needs outboxs to be set, so it is called only after a load completes; the empty text shows
	 * only when the list has no messages.
	 */
	private void displayKosong()
	{
		if (this.outboxs.getMessages().size() > 0)
		{
			tvKosong.setVisibility(View.GONE);
		}else{
			tvKosong.setVisibility(View.VISIBLE);
		}
	}
	
	@Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
        	// The hosting activity must implement OutboxDetilCallback; any other activity fails
        	// here, when the fragment is attached.
        	outboxDetilCallback = (OutboxDetilCallback) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement detilMessageCallback");
        }
    }
	
	public static OutboxListFragment newInstance(Messages outboxs, OauthFlow oauthFlow, OutboxPagerAdapter pagerAdapter){
		OutboxListFragment newFragment = new OutboxListFragment();
		newFragment.outboxs = outboxs;
        newFragment.oauthFlow = oauthFlow;
        newFragment.pagerAdapter = pagerAdapter;
		return newFragment;
	}
	
	public static OutboxListFragment newInstance(Integer pageNo, OauthFlow oauthFlow, OutboxPagerAdapter pagerAdapter){
		OutboxListFragment newFragment = new OutboxListFragment();
		newFragment.pageNo = pageNo;
        newFragment.oauthFlow = oauthFlow;
        newFragment.pagerAdapter = pagerAdapter;
		return newFragment;
	}

	@Override
	public void onStart() {
		// Runs on every start, so coming back to this fragment reloads its page from the server.
		this.onListOutboxStart(pageNo);
		super.onStart();
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
	{
		// The adapter exists once rows are visible, so a tap always finds one; position indexes
		// the adapter's current list.
		Message message = (Message) adapter.getItem(position);
		outboxDetilCallback.onDetilOutboxStart(message.getId());
	}

	@Override
	public void onListOutboxStart(Integer pageNo) {
		// An AsyncTask can execute only once, so a missing or finished task is replaced by a new
		// one before running.
		if (this.listOutboxTask == null || this.listOutboxTask.getStatus() == AsyncTask.Status.FINISHED) {
			this.listOutboxTask = new ListOutboxTask(Config.list_size, this, oauthFlow);
		}
		// A PENDING task is started; a RUNNING one is left alone, so a second onStart during a
		// load sends no duplicate request.
		if (this.listOutboxTask.getStatus() != AsyncTask.Status.RUNNING) {
			this.listOutboxTask.execute(pageNo.toString());
		}
	}

	@Override
	public void onListOutboxComplete(Messages messages) {
		this.outboxs = messages;
		// The adapter is still null when the view was created before any messages arrived.
		if (adapter == null)
		{
			adapter = new OutboxListAdapter(this.getActivity(), this.outboxs.getMessages());
			listView.setAdapter(adapter);
		}else{
			adapter.setList(this.outboxs.getMessages());
		}
		// The paging count from the response goes to the shared pager adapter, whose getCount the
		// pager fragment shows as the page total.
		this.pagerAdapter.setCount(messages.getPaging().getCount());
		displayKosong();
	}

	@Override
	public void onListOutboxError(String error, Exception ex) {
		// Only an alert is shown; the list keeps whatever it showed before.
		DialogHelper.buildAlert(this.getActivity(), "Error "+error, "ERROR");
	}
}
