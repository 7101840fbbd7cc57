/*
 * Pages one message category's inbox, with one InboxListFragment per page. The number of pages
 * comes from the paging count divided by Config.list_size, rounded up, with a minimum of one. The
 * first page reuses the Messages already loaded. Later pages are given their 1-based page number,
 * and every fragment gets this adapter, whose setCount can recompute the number of pages.
 */
package id.siap.ptk.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.fensalin.android.oauth.OauthFlow;

import id.siap.ptk.Config;
import id.siap.ptk.fragment.pesan.InboxListFragment;
import id.siap.ptk.model.messages.MessageKategori;
import id.siap.ptk.model.messages.Messages;

public class InboxPagerAdapter extends FragmentStatePagerAdapter {

	private OauthFlow oauthFlow;
	private Messages inboxs;
	private Integer count = 1;
	private MessageKategori kategori;
	
	public InboxPagerAdapter(FragmentManager fm, MessageKategori kategori, Messages inboxs, OauthFlow oauth) {
		super(fm);
		this.inboxs = inboxs;
		this.kategori = kategori;
		this.oauthFlow = oauth;
		// This local shadows the field until the last line; with a page size of 10, a count of 25
		// gives 2 plus 1 for the remainder, so 3 pages, and a count of 0 gives 1 page.
		int count = inboxs.getPaging().getCount();
		if(count > 0){
			if(count > Config.list_size)
			{
				int pageCount = count / Config.list_size;
				if((count % Config.list_size) > 0){
					pageCount += 1;
				}
				count = pageCount;
			}else{
				count = 1;
			}
		}else {
			count = 1;
		}
		this.count = count;
	}

	@Override
	public Fragment getItem(int position) {
		if(position == 0){
			return InboxListFragment.newInstance(kategori, inboxs, oauthFlow, this);
		}else {
			// Position 1 asks for page 2, since page 1 is the preloaded Messages.
			return InboxListFragment.newInstance(kategori, (position+1), oauthFlow, this);
		}
	}
	
	/**
	 * Same rounding as the constructor, so a total of 0 or less, or one at or below the page size,
	 * gives 1 page; the pager is then refreshed.
	 */
	public void setCount(Integer total) {
		Integer count = 1;
		if(total > 0){
			if(total > Config.list_size)
			{
				int pageCount = total / Config.list_size;
				if((total % Config.list_size) > 0){
					pageCount += 1;
				}
				count = pageCount;
			}
		}
		this.count = count;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return count;
	}
	
}
