/*
 * Tests the inbox and outbox message screens of MainActivity under Robolectric, against a server
 * that AppTestSupport resets before each test. The tests log in and open a category or the sent
 * list through LoginTest's drawer helpers. They then read the pager through page, header and
 * tapRow, which call AppTestSupport.settle so that queued work finishes before any view is read.
 * badges checks the drawer's Informasi counts against the categories OauthFlow has stored and
 * returns both as one string. The last test builds the two pager adapters directly to check how
 * they turn a message total into a page count.
 */
package id.siap.ptk;

import static id.siap.ptk.AppTestSupport.screen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Typeface;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.fensalin.android.oauth.OauthFlow;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import id.siap.ptk.adapter.InboxPagerAdapter;
import id.siap.ptk.adapter.OutboxPagerAdapter;
import id.siap.ptk.drawer.DrawerItem;
import id.siap.ptk.fragment.pesan.InboxDetilFragment;
import id.siap.ptk.fragment.pesan.InboxPagerFragment;
import id.siap.ptk.fragment.pesan.OutboxDetilFragment;
import id.siap.ptk.fragment.pesan.OutboxPagerFragment;
import id.siap.ptk.model.messages.MessageKategori;
import id.siap.ptk.model.messages.MessagePaging;
import id.siap.ptk.model.messages.Messages;

@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

	@Before
	public void setUp() throws Exception {
		// The server keeps track of which messages have been read, so this reset stops one test's
		// reads from changing the badge counts another test expects.
		AppTestSupport.resetServer();
	}

	/** The Informasi badges as the drawer shows them, "group = child+child..."; the children match the stored counts. */
	static String badges(MainActivity activity) {
		// The stored categories set how many drawer children are compared, so the drawer must have
		// at least that many children in the same order.
		List<MessageKategori> stored = new OauthFlow(activity).loadKategori();
		DrawerItem informasi = LoginTest.group(activity, "Informasi");
		List<String> counts = new ArrayList<>();
		for (int i = 0; i < stored.size(); i++) {
			// Each child's badge must equal the stored count at the same index, so a drawer that
			// drifts from storage fails here before any string is built.
			assertEquals(String.valueOf(stored.get(i).getCount()), informasi.getChild().get(i).getCount());
			counts.add(informasi.getChild().get(i).getCount());
		}
		// For example, a group count of 5 and children 2, 1, 1, 1 and 0 give "5 = 2+1+1+1+0".
		return informasi.getCount() + " = " + String.join("+", counts);
	}

	/** Shows a pager page and returns its row titles, bold ones marked with a *. */
	static List<String> page(Fragment pager, int viewPager, int position) {
		((ViewPager) pager.getView().findViewById(viewPager)).setCurrentItem(position);
		// Settling after the page change lets the pager create that page's fragment before its
		// view is looked up.
		AppTestSupport.settle();
		// The child fragment is picked by list index, so this relies on that index matching the
		// pager position.
		ListView list = (ListView) pager.getChildFragmentManager().getFragments().get(position).getView()
				.findViewById(R.id.lvPesan);
		List<String> rows = new ArrayList<>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Passing null as the convertView builds a fresh row for every adapter item, so rows
			// that are off screen are read too; inbox and outbox rows keep their title under
			// different ids.
			TextView title = (TextView) list.getAdapter().getView(i, null, list).findViewById(
					pager instanceof InboxPagerFragment ? R.id.tvItemJudul : R.id.tvJudul);
			Typeface face = title.getTypeface();
			// A null typeface counts as not bold, and the bit mask also accepts bold italic; an
			// unread row reads like "Libur Nasional Imlek *".
			rows.add(title.getText() + (face != null && (face.getStyle() & Typeface.BOLD) != 0 ? " *" : ""));
		}
		return rows;
	}

	static String header(Fragment pager) {
		// Joins the title and the page indicator with a space, giving strings such as "Umum 1/2".
		return ((TextView) pager.getView().findViewById(R.id.tvJudul)).getText() + " "
				+ ((TextView) pager.getView().findViewById(R.id.tvPage)).getText();
	}

	static void tapRow(Fragment pager, int row) {
		// Always clicks on the first child fragment, so callers show page 0 first (see the page
		// calls just before each tapRow).
		ListView list = (ListView) pager.getChildFragmentManager().getFragments().get(0).getView()
				.findViewById(R.id.lvPesan);
		// The row index is passed as both the position and the id.
		list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
		AppTestSupport.settle();
	}

	@Test
	public void categoryPagesAndOpeningAnUnreadMessageLowersItsBadges() throws Exception {
		MainActivity activity = AppTestSupport.loginAs("budi", "budi123").get();
		LoginTest.tapChild(activity, "Informasi", LoginTest.children(activity, "Informasi").indexOf("Umum"));
		Fragment pager = screen(activity);
		assertTrue(pager instanceof InboxPagerFragment);
		// 1/2 here and the 5 + 2 rows below mean the category's seven messages are split five to a
		// page.
		assertEquals("Umum 1/2", header(pager));
		assertEquals(List.of("Jadwal Verval PTK Semester 1 *", "Libur Nasional Imlek *", "Rapat Koordinasi Operator *",
				"Pemutakhiran Data Dapodik", "Lomba Guru Berprestasi"), page(pager, R.id.inboxViewPager, 0));
		assertEquals(List.of("Sosialisasi Kurikulum 2013", "Pengumuman UN 2016"), page(pager, R.id.inboxViewPager, 1));
		assertEquals("Umum 2/2", header(pager));

		page(pager, R.id.inboxViewPager, 0);
		tapRow(pager, 0);
		Fragment detail = screen(activity);
		assertTrue(detail instanceof InboxDetilFragment);
		assertEquals("Jadwal Verval PTK Semester 1\nDari\nKementerian Pendidikan dan Kebudayaan\n25 Januari 2016 8:00\n"
				+ "Kategori\nUmum\n", AppTestSupport.texts(detail.getView()));
		assertEquals("<p>Verval PTK semester 1 tahun 2016 dibuka mulai <b>1 Februari 2016</b>.</p>",
				shadowOf((WebView) detail.getView().findViewById(R.id.tvDetailIsi)).getLastLoadDataWithBaseURL().data);
		// Starting from the 6 = 3+1+1+1+0 seen after login in the badge test, opening this unread
		// message lowers both the group and the Umum child by one.
		assertEquals("5 = 2+1+1+1+0", badges(activity));

		activity.onBackPressed();
		AppTestSupport.settle();
		// After going back, the rebuilt pager still lists the opened message first on page 0.
		assertEquals("Jadwal Verval PTK Semester 1", page(screen(activity), R.id.inboxViewPager, 0).get(0));
	}

	@Test
	public void outboxPagesAndOpensASentMessageWithItsRecipients() throws Exception {
		MainActivity activity = AppTestSupport.loginAs("budi", "budi123").get();
		LoginTest.tapGroup(activity, "Pesan Terkirim");
		Fragment pager = screen(activity);
		assertTrue(pager instanceof OutboxPagerFragment);
		assertEquals("Pesan Terkirim 1/2", header(pager));
		assertEquals(List.of("Rapat Dewan Guru", "Pengumpulan RPP", "Data Kepegawaian", "Berkas Sertifikasi",
				"Verval Mandiri"), page(pager, R.id.outboxViewPager, 0));
		ListView list = (ListView) pager.getChildFragmentManager().getFragments().get(0).getView().findViewById(R.id.lvPesan);
		// Row 2 is built through the adapter to check its recipients line before the same row is
		// opened below.
		assertEquals("Data Kepegawaian\nPenerima : Guru PNS, Tenaga Kependidikan\nTerkirim\n14 Januari 2016 9:00\n",
				AppTestSupport.texts(list.getAdapter().getView(2, null, list)));
		assertEquals(List.of("Jadwal Piket"), page(pager, R.id.outboxViewPager, 1));
		assertEquals("Pesan Terkirim 2/2", header(pager));

		page(pager, R.id.outboxViewPager, 0);
		tapRow(pager, 2);
		assertTrue(screen(activity) instanceof OutboxDetilFragment);
		assertEquals("Data Kepegawaian\nDari\nSMA Negeri 17 Bandung\n14 Januari 2016 9:00\nKategori\nKepegawaian\n"
				+ "Penerima\nGuru PNS, Tenaga Kependidikan\nLengkapi data kepegawaian di PADAMU NEGERI.\n\n\n",
				AppTestSupport.texts(screen(activity).getView()));
	}

	@Test
	public void messagesWithNoCategoryOrRecipientGroupOpenWithTheirWholeBody() throws Exception {
		MainActivity activity = AppTestSupport.loginAs("budi", "budi123").get();
		// The detail is opened by id directly rather than from a list; the Kategori label has no
		// value after it because the message has no category.
		activity.onDetilInboxStart(1015);
		AppTestSupport.settle();
		Fragment detail = screen(activity);
		assertTrue(detail instanceof InboxDetilFragment);
		assertEquals("Hasil Uji Kompetensi\nDari\nKementerian Pendidikan dan Kebudayaan\n2 Januari 2016 10:00\nKategori\n",
				AppTestSupport.texts(detail.getView()));
		assertEquals("<p>Nilai rata-rata naik 5% dari tahun lalu; lihat lampiran #2.</p>",
				shadowOf((WebView) detail.getView().findViewById(R.id.tvDetailIsi)).getLastLoadDataWithBaseURL().data);

		activity.onDetilOutboxStart(2007);
		AppTestSupport.settle();
		assertTrue(screen(activity) instanceof OutboxDetilFragment);
		// With no recipient group, the Penerima label is followed straight by the body.
		assertEquals("Catatan Rapat\nDari\nSMA Negeri 17 Bandung\n2 Januari 2016 10:00\nKategori\nPenerima\n"
				+ "Catatan rapat tersimpan.\n\n\n", AppTestSupport.texts(screen(activity).getView()));
	}

	@Test
	public void groupBadgeIsTheSumAndOnlyReadingAnUnreadMessageLowersItOnce() throws Exception {
		MainActivity activity = AppTestSupport.loginAs("budi", "budi123").get();
		// The group badge is the sum of its children: 3+1+1+1+0 = 6.
		assertEquals("6 = 3+1+1+1+0", badges(activity));
		activity.onDetilInboxStart(1004);
		AppTestSupport.settle();
		assertEquals("a read message changes nothing", "6 = 3+1+1+1+0", badges(activity));
		activity.onDetilInboxStart(1008);
		AppTestSupport.settle();
		// Opening an unread message lowers the second child and the group by one each.
		assertEquals("5 = 3+0+1+1+0", badges(activity));
		activity.onDetilInboxStart(1008);
		AppTestSupport.settle();
		assertEquals("read once, lowered once", "5 = 3+0+1+1+0", badges(activity));
		activity.onDetilInboxStart(9999); // no such message: the server answers {}
		AppTestSupport.settle();
		assertEquals("Error \nTidak bisa menampilkan informasi yang anda minta\nOK\n",
				AppTestSupport.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
		// A newly started activity loads its counts again, so the unchanged 5 shows the earlier
		// read was kept outside this activity's drawer.
		assertEquals("the server counts it read", "5 = 3+0+1+1+0", badges(AppTestSupport.startApp().get()));
	}

	@Test
	public void pageCountIsTheTotalOverFiveRoundedUpAndAtLeastOne() {
		FragmentManager fm = Robolectric.buildActivity(FragmentActivity.class).setup().get().getSupportFragmentManager();
		// Each pair is {message total, expected page count}: 0 gives 1, 5 gives 1 and 6 gives 2,
		// so the count is the total divided by five, rounded up, with at least one page.
		int[][] cases = {{0, 1}, {5, 1}, {6, 2}};
		for (int[] c : cases) {
			// These adapters start with 100 messages (20 pages), so the setCount calls below must
			// override the constructor's total.
			InboxPagerAdapter inbox = new InboxPagerAdapter(fm, new MessageKategori(), total(100), null);
			OutboxPagerAdapter outbox = new OutboxPagerAdapter(fm, total(100), null);
			inbox.setCount(c[0]);
			outbox.setCount(c[0]);
			String what = c[0] + " messages";
			assertEquals(what, c[1], new InboxPagerAdapter(fm, new MessageKategori(), total(c[0]), null).getCount());
			assertEquals(what, c[1], new OutboxPagerAdapter(fm, total(c[0]), null).getCount());
			assertEquals(what, c[1], inbox.getCount());
			assertEquals(what, c[1], outbox.getCount());
		}
	}

	/**
	 * Builds a Messages holding only a paging count, which is all the adapters need to count their
	 * pages.
	 */
	private static Messages total(int count) {
		MessagePaging paging = new MessagePaging();
		paging.setCount(count);
		Messages messages = new Messages();
		messages.setPaging(paging);
		return messages;
	}
}
