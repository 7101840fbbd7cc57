/*
 * Hosts a ViewPager of inbox pages for one message category, with a header showing the category
 * name and a "current/total" page label. The total is first derived from the paging count of the
 * preloaded messages. Later labels read the count reported by the pager adapter, which is built on
 * the child fragment manager so the pages are nested fragments of this one.
 */
package id.siap.ptk.fragment.pesan;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fensalin.android.oauth.OauthFlow;

import id.siap.ptk.Config;
import id.siap.ptk.R;
import id.siap.ptk.adapter.InboxPagerAdapter;
import id.siap.ptk.model.messages.MessageKategori;
import id.siap.ptk.model.messages.Messages;

public class InboxPagerFragment extends Fragment {

	public static final String TAG = "inbox";

	private InboxPagerAdapter pagerAdapter;
	private OauthFlow oauthFlow;
	private Messages inboxs;
	private MessageKategori kategori;
	private View v;
	private ViewPager viewPager;
	private TextView tvJudul, tvPage;
	int page = 1;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {

		getActivity().setTitle("Informasi");
		v = inflater.inflate(R.layout.fragment_inbox_pager, null);
		viewPager = (ViewPager)v.findViewById(R.id.inboxViewPager);
		tvPage = (TextView)v.findViewById(R.id.tvPage);
		// Turns the item count into a page count rounded up, at least 1. With a page size of 10,
		// 25 items give 2 pages plus a remainder of 5, so 3, while 7 or 0 items give 1.
		page = inboxs.getPaging().getCount();

		if(page > 0){

			if(page > Config.list_size){
				// round up to a whole page for the remaining items
				int sisa = page % Config.list_size;
				page = page / Config.list_size;
				if(sisa > 0){
					page = page + 1;
				}
			}else{
				page = 1;
			}

		}else{
			page = 1;
		}

		tvPage.setText("1/" + page);

		tvJudul = (TextView)v.findViewById(R.id.tvJudul);
		tvJudul.setText(kategori.getNama());

		pagerAdapter = new InboxPagerAdapter(getChildFragmentManager(), kategori, inboxs, oauthFlow);
		viewPager.setAdapter(pagerAdapter);

		getActivity().getActionBar().setTitle("Informasi");


		viewPager.setOnPageChangeListener(new OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				// Positions count from 0, so the first page shows as 1.
				tvPage.setText(String.valueOf(position + 1)+ "/" + pagerAdapter.getCount());
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});

		return v;
	}


	/**
	 * onCreateView needs the messages and the category to be non-null.
	 */
	public static InboxPagerFragment newInstance(MessageKategori kategori, Messages inboxs, OauthFlow oauthFlow) {

		InboxPagerFragment f = new InboxPagerFragment();
		f.inboxs = inboxs;
		f.kategori = kategori;
		f.oauthFlow = oauthFlow;
		return f;
	}
}
