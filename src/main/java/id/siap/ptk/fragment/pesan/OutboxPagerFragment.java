/*
 * Hosts a ViewPager of outbox list pages built from the first Messages response and shows the
 * current page over the total. onCreateView works out the starting total from the paging count and
 * Config.list_size. It then hands the Messages and the OauthFlow to an OutboxPagerAdapter.
 * Afterwards the total is read from that adapter each time the page changes.
 */
package id.siap.ptk.fragment.pesan;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fensalin.android.oauth.OauthFlow;

import id.siap.ptk.Config;
import id.siap.ptk.R;
import id.siap.ptk.adapter.OutboxPagerAdapter;
import id.siap.ptk.model.messages.Messages;

public class OutboxPagerFragment extends Fragment{

	public static final String TAG = "outbox";
	private View view;
	private ViewPager viewPager;
	private Messages outboxs;
	private OutboxPagerAdapter pagerAdapter;
	private OauthFlow oauthFlow;
	private TextView tvPage;
	private TextView tvJudul;
	
	public static OutboxPagerFragment newInstance(Messages outboxs, OauthFlow oauthFlow){
		OutboxPagerFragment newFragment = new OutboxPagerFragment();
		newFragment.outboxs = outboxs;
		newFragment.oauthFlow = oauthFlow;
		return newFragment;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) 
	{
		view = inflater.inflate(R.layout.fragment_outbox_pager, null);
		viewPager = (ViewPager) view.findViewById(R.id.outboxViewPager);
		tvPage = (TextView) view.findViewById(R.id.tvPage);
		int count = this.outboxs.getPaging().getCount();
		page = count;
		// A count of zero or less, or one that fits on a single page, gives one page.
		if (page <= 0 || page <= Config.list_size) {
			page = 1;
		}else{
			// round up to a whole number of pages
			page = count / Config.list_size;
			// Example: count 45 with list_size 20 gives 45 / 20 = 2 with remainder 5, so the total
			// becomes 3 and the text reads "1/3".
			if ((count % Config.list_size) > 0) {
				page += 1;
			}
		}
		tvPage.setText("1/"+page);
		tvJudul = (TextView) view.findViewById(R.id.tvJudul);
		// Built against the child fragment manager, so the page fragments belong to this fragment;
		// the list fragments it creates receive this same adapter and update its count.
		pagerAdapter = new OutboxPagerAdapter(this.getChildFragmentManager(), outboxs, oauthFlow);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int position) {
				// Positions start at 0, so the first page shows as 1; the total comes from the
				// adapter, not from the page value worked out above.
				tvPage.setText(String.valueOf(position + 1)+"/"+pagerAdapter.getCount());
			}
			
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}
			
			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
		return view;
	}
	
	/**
	 * Holds the page total worked out in onCreateView; it starts at 1 until the view is created.
	 */
	int page = 1;
}
