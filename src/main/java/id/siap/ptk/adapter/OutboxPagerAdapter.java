/*
 * Pages through the outbox with one OutboxListFragment per page. The first page reuses the
 * Messages already loaded, while later pages get a page number to load themselves. The page count
 * is the paging total divided by Config.list_size, rounded up, and is never below 1.
 */
package id.siap.ptk.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.fensalin.android.oauth.OauthFlow;

import id.siap.ptk.Config;
import id.siap.ptk.fragment.pesan.OutboxListFragment;
import id.siap.ptk.model.messages.Messages;

public class OutboxPagerAdapter extends FragmentStatePagerAdapter{
	private Messages outboxs;
	private Integer count = 1;
	private OauthFlow oauthFlow;
	
	public OutboxPagerAdapter(FragmentManager fm, Messages outboxs,OauthFlow oauthFlow) {
		super(fm);
		this.outboxs = outboxs;
		this.oauthFlow = oauthFlow;
		Integer cnt = this.outboxs.getPaging().getCount();
		if(cnt>0){
			if(cnt>Config.list_size){
				// For example, a total of 25 with a list size of 10 gives 2 full pages plus 1 for
				// the remainder, so 3 pages; a total up to the list size keeps the default of 1.
				count = cnt/Config.list_size;
				if(cnt%Config.list_size > 0)
					count++;
			}
		}
	}
	@Override
	public Fragment getItem(int position) {
		if(position==0){
			return OutboxListFragment.newInstance(outboxs, oauthFlow, this);
		}else{
			// Page numbers are 1-based, so position 1 asks for page 2.
			return OutboxListFragment.newInstance(position+1, oauthFlow, this);
		}
	}
	
	public void setCount(Integer cnt) {
		if(cnt>0){
			if(cnt>Config.list_size){
				count = cnt/Config.list_size;
				if(cnt%Config.list_size > 0)
					count++;
			}
			else
				count = 1;
		}else{
			count = 1;
		}
		notifyDataSetChanged();
	}
	@Override
	public int getCount() {
		return count;
	}
}
