/*
 * Tests the four Simpatika screens of a PTK user. Each test calls open, which logs in afresh,
 * checks the order of the four children under the Simpatika drawer group, and taps one child. open
 * also asserts the action bar title and the period text, then returns the fragment, whose lists,
 * expandable groups and pager pages the test reads.
 */
package id.siap.ptk;

import static id.siap.ptk.AppTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import id.siap.ptk.fragment.simpatika.AnalisaTunjanganFragment;
import id.siap.ptk.fragment.simpatika.JadwalFragment;
import id.siap.ptk.fragment.simpatika.NrgFragment;
import id.siap.ptk.fragment.simpatika.RiwayatFragment;

/** The four Simpatika screens of a PTK user, each for the user's period 2016/1. */
@RunWith(RobolectricTestRunner.class)
public class SimpatikaTest {

	private static Fragment open(int child, String title) throws Exception {
		MainActivity activity = AppTestSupport.loginAs("budi", "budi123").get();
		assertEquals(List.of("Riwayat Mengajar", "Analisa Tunjangan", "Jadwal Mengajar", "Info NRG"),
				LoginTest.children(activity, "Simpatika"));
		Fragment screen = LoginTest.tapChild(activity, "Simpatika", child);
		assertEquals(title, activity.getActionBar().getTitle().toString());
		// Child 3, Info NRG, is exempt from the period check.
		if (child != 3) {
			assertEquals("Tahun 2016 Semester 1", text(screen.getView(), R.id.tvPeriode));
		}
		return screen;
	}

	@Test
	public void riwayatMengajarListsTheTeachingOfThePeriod() throws Exception {
		Fragment screen = open(0, "[SIMPATIKA] RIWAYAT");
		assertTrue(screen instanceof RiwayatFragment);
		// Three teaching rows for the period.
		assertEquals(3, ((ListView) screen.getView().findViewById(R.id.lvSimpatikaRiwayat)).getAdapter().getCount());
		String texts = AppTestSupport.texts(screen.getView());
		assertTrue(texts, texts.contains("Sekolah : SMK Muhammadiyah 2 Yogyakarta\nPelajaran : Matematika\nJml Jam : 8\nJml Kelas : 11"));
	}

	@Test
	public void analisaTunjanganShowsTheFlagsThenOneGroupPerSchoolWithDutiesAndSubjects() throws Exception {
		Fragment screen = open(1, "[SIMPATIKA] Analisa Tunjangan");
		assertTrue(screen instanceof AnalisaTunjanganFragment);
		ExpandableListView list = (ExpandableListView) screen.getView().findViewById(R.id.lvAnalisaTunjangan);
		// Three groups, and the last one, index 2, has three children.
		assertEquals(3, list.getExpandableListAdapter().getGroupCount());
		assertEquals(3, list.getExpandableListAdapter().getChildrenCount(2));
		assertEquals("ya", text(screen.getView(), R.id.tvIsTunjangan));
		// Each row is {group, child, expected text}. With expand set, setSelectedChild expands the
		// group and selects the child, so its row is laid out before the texts are read.
		String[][] rows = {{"1", "0", "Tugas : Wakil Kepala Sekolah Bidang Kurikulum"}, {"1", "1", "Kompetensi : Matematika"},
				{"2", "0", "Tugas : Pembina Ekstrakurikuler"}, {"2", "2", "Kompetensi : Bimbingan Belajar"}};
		for (String[] row : rows) {
			list.setSelectedChild(Integer.parseInt(row[0]), Integer.parseInt(row[1]), true);
			AppTestSupport.settle();
			String texts = AppTestSupport.texts(list);
			assertTrue(texts, texts.contains(row[2]));
		}
		list.setSelectedGroup(2);
		AppTestSupport.settle();
		// The school group's header lists its name, then "Sekolah Induk", then "Tidak".
		assertTrue(AppTestSupport.texts(list).startsWith("SMK Muhammadiyah 2 Yogyakarta\nSekolah Induk\nTidak\n"));
	}

	@Test
	public void eachCounterOfASchoolShowsItsOwnField() throws Exception {
		ExpandableListView list = (ExpandableListView) open(1, "[SIMPATIKA] Analisa Tunjangan").getView()
				.findViewById(R.id.lvAnalisaTunjangan);
		View row = null;
		// Scans the laid-out rows for the one whose tvSekolah reads the school's name. Rows
		// without that view are skipped by the null check, and a later match replaces an earlier
		// one.
		for (int i = 0; i < list.getChildCount(); i++) {
			View v = list.getChildAt(i);
			if (v.findViewById(R.id.tvSekolah) != null && text(v, R.id.tvSekolah).equals("SMA Negeri 17 Bandung")) {
				row = v;
			}
		}
		assertNotNull("the row of school 101001", row);
		int[] ids = {R.id.tvJmlUmum, R.id.tvJmlLinier, R.id.tvJmlMaks, R.id.tvJmlRasio, R.id.tvJmlTambahan, R.id.tvJmlTotal};
		// Each value pairs by index with the id above it. For example, tvJmlTambahan must read "3"
		// and tvJmlTotal "21".
		String[] values = {"2", "18", "24", "16", "3", "21"};
		for (int i = 0; i < ids.length; i++) {
			assertEquals(values[i], text(row, ids[i]));
		}
	}

	@Test
	public void jadwalSwitchesSchoolFromTheSpinnerAndDayBySwiping() throws Exception {
		Fragment screen = open(2, "[SIMPATIKA] JADWAL");
		assertTrue(screen instanceof JadwalFragment);
		Spinner schools = (Spinner) screen.getView().findViewById(R.id.spSekolah);
		assertEquals(2, schools.getAdapter().getCount());
		assertEquals("SMK Muhammadiyah 2 Yogyakarta", schools.getAdapter().getItem(1));
		ViewPager days = (ViewPager) screen.getView().findViewById(R.id.jadwalViewPager);
		// Seven pages, one per day, starting with SENIN at position 0.
		assertEquals(7, days.getAdapter().getCount());
		assertEquals("SENIN\nMatematika\nwaktu : 07:00 - 08:30\nrombel :X MIPA 1\nMatematika\nwaktu : 08:30 - 10:00\nrombel :X MIPA 2\n",
				day(days, 0));
		// Moves the pager to page 2 before reading it.
		days.setCurrentItem(2);
		AppTestSupport.settle();
		assertTrue(day(days, 2).contains("rombel :X MIPA 3"));

		schools.setSelection(1);
		AppTestSupport.settle();
		// For the second school, Wednesday shows only its day header, with no lessons.
		assertEquals("RABU\n", day(days, 2));
		days.setCurrentItem(5);
		AppTestSupport.settle();
		assertEquals("SABTU\nBimbingan Belajar\nwaktu : 07:00 - 07:45\nrombel :XII TKJ\n", day(days, 5));
		View page = ((FragmentPagerAdapter) days.getAdapter()).getItem(5).getView();
		// Page 5's list holds exactly the one lesson shown in its text.
		assertEquals(1, ((RecyclerView) page.findViewById(R.id.rvJadwal)).getAdapter().getItemCount());
	}

	private static String day(ViewPager days, int position) {
		// Reads the texts of the page fragment the adapter returns for the position. This relies
		// on that fragment's view already being laid out.
		return AppTestSupport.texts(((FragmentPagerAdapter) days.getAdapter()).getItem(position).getView());
	}

	@Test
	public void infoNrgShowsTheServersNrgRecord() throws Exception {
		Fragment screen = open(3, "[SIMPATIKA] Info NRG");
		assertTrue(screen instanceof NrgFragment);
		assertEquals("161234567890", text(screen.getView(), R.id.tvNrg));
		assertEquals("Terbit", text(screen.getView(), R.id.tvStatus));
		assertEquals("Guru Mata Pelajaran", text(screen.getView(), R.id.tvJenis));
		assertEquals("NRG telah terbit", text(screen.getView(), R.id.tvKeterangan));
		assertTrue(text(screen.getView(), R.id.tvWktTerbit).startsWith("11 Mei 2015"));
	}
}
