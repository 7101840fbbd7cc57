/*
 * Renders one article in a WebView, with its title, author, date, comment count and view count in
 * text views above it. newInstance stores the article in a plain field, and onCreateView inflates
 * and configures the views. displayArticle then builds one HTML page: an inline stylesheet, the
 * article body and, when the article has comments, a table with one row per comment. Dates in the
 * "yyyy-MM-dd HH:mm:ss" form are reformatted by StringUtil.timeToString, and any date that fails
 * to parse is shown as received.
 */
package id.siap.ptk.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import id.siap.android.util.StringUtil;
import id.siap.ptk.R;
import id.siap.ptk.model.wacana.Comment;
import id.siap.ptk.model.wacana.Posts;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

public class WacanaDetailFragment extends Fragment {

	public static final String TAG = "ArticleFragment";

	private WebView mWebView;
	private TextView tvJudul, tvWaktu, tvPenulis, tvComment, tvView;
	/**
	 * Not put into the fragment's arguments, so it is null after the system recreates the
	 * fragment.
	 */
	private Posts feed;
	private View v;

	public static  WacanaDetailFragment newInstance(Posts feed) {
		WacanaDetailFragment f = new WacanaDetailFragment();
		f.feed = feed;
		return f;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		v = inflater.inflate(R.layout.fragment_wacana, container, false);

		mWebView = (WebView) v.findViewById(R.id.webView);
		tvJudul = (TextView) v.findViewById(R.id.tvArtikelJudul);
		tvWaktu = (TextView) v.findViewById(R.id.tvArtikelWaktu);
		tvPenulis = (TextView) v.findViewById(R.id.tvArtikelPenulis);
		tvComment = (TextView) v.findViewById(R.id.tvArtikelComment);
		tvView= (TextView) v.findViewById(R.id.tvArtikelView);

		mWebView.getSettings().setLoadWithOverviewMode(true);
		mWebView.getSettings().setUseWideViewPort(false);
		mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		mWebView.setVerticalScrollBarEnabled(false);
		mWebView.setHorizontalScrollBarEnabled(false);
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.getSettings().setMinimumFontSize(10);

		// Recreated by the system, the fragment has no article: its field is set only by newInstance.
		if (feed != null) displayArticle();

		return v;
	}


	/**
	 * Requires the views from onCreateView and a non-null article; the author, comment count,
	 * custom fields and comment list are read without null checks.
	 */
	public void displayArticle(){

		Log.d(TAG, "diplay Artikel " + feed.getId());

		// The article body is appended as HTML after the stylesheet, so its markup is styled by
		// these rules.
		String result = "<head><style>" 
				+ "p { color:#666; font-size:0.9em; line-height:1.5em; margin: 0 0 10px 0; text-align:left !important; }"
				+ "li { color:#666; font-size:0.9em; line-height:1.5em; }"
				+ "img { padding:5px; border:1px solid #ccc; margin-bottom:10px; }"
				+ ".title-komentar { color:#666; font-size:1.1em; font-weight:bold; padding-bottom:10px; }"
				+ ".komentar { border-collapse:collapse; }"
				+ ".komentar img { border:none; padding:0; }"
				+ ".komentar p img { vertical-align:middle !important; width:12px; height:12px; }"
				+ ".komentar .tanggal { color:#aaa; display:block; font-size:0.7em; padding-bottom:5px; }"
				+ ".komentar p { color:#666; margin:0; padding:0; font-size:0.8em; line-height:1.3em; }"
				+ ".avatar { width:50px; }" 
				+ "hr { margin:25px 0; border-top:1px dotted #626262; border-left:0; border-right:0; border-bottom:0; }" 
				+ "tr { border-bottom:1px dotted #bbb; }"
				+ "td { padding:10px 0; }"
				+ ".wp-caption-text { font-size:0.7em; text-align:center !important; margin:0; padding:0; }"
				+ ".attachment { margin-bottom:15px; }"
				+ "ul, ol { text-align:left !important; }"
				+ "li { font-size:0.9em; line-height:1.7em; text-align:left !important; }"
				+ "</style></head>"
				+ feed.getContent();

		// The title may contain HTML entities or tags; Html.fromHtml turns it into plain text, and
		// a null title shows as empty.
		String judul = feed.getTitle()==null?"":Html.fromHtml(feed.getTitle()).toString();
		String penulis = feed.getAuthor().getName();

		// The locale's date format is cast to SimpleDateFormat only so its pattern can be
		// replaced; the same formatter parses the article date and every comment date.
		SimpleDateFormat formatTime = (SimpleDateFormat) android.text.format.DateFormat
				.getDateFormat(getActivity());
		formatTime.applyPattern("yyyy-MM-dd HH:mm:ss");
		String waktu = feed.getDate();
		try{
			waktu = StringUtil.timeToString(formatTime.parse(waktu));
		}catch(ParseException e){e.printStackTrace();}

		tvJudul.setText(judul);
		tvPenulis.setText(penulis);
		tvWaktu.setText(waktu);
		tvComment.setText(feed.getComment_count().toString());
		// Only the first entry of the views custom field is shown, so that list must not be empty.
		tvView.setText(feed.getCustom_fields().getWpb_post_views_count().get(0));

		String titleKomentar = "<hr>"
				+ "<span class=\"title-komentar\">"
				+ "Terdapat " + feed.getComment_count().toString() + " Aktivitas Komentar"
				+ "</span>";

		String startTableKomen = titleKomentar 
				+ "<table class=\"komentar\" width=\"100%\" cellspacing=\"0\" cellpadding=\"0\" border=\"0\" >";

		List<Comment> comments = feed.getComments();

		// The heading and the table are added only when there is at least one comment; with none,
		// the page ends after the article body.
		if(comments.size()>0){
			result += startTableKomen;
			for (Comment comment : comments) {
				String date = comment.getDate();
				try{
					date = StringUtil.timeToString(formatTime.parse(comment.getDate()));
				}catch(ParseException e){e.printStackTrace();}

				// The avatar URL, name and date are HTML-encoded, while the comment content goes
				// in as HTML so its markup renders.
				String isi = "<tr><td class=\"avatar\" width=\"15%\" valign=\"top\">" 
						+ "<img src=\"" + htmlEncode(comment.getAvatar()) + "\" height=\"40\" width=\"40\" >" 
						+ "</td><td><b>"
						+ htmlEncode(comment.getName()) + "</b><br>" 
						+ "<div class=\"tanggal\">" + htmlEncode(date) + "</div>"
						+ "<p>"
						+ comment.getContent()
						+ "</p>"
						+ "</td></tr>";

				result += isi;
			}
			String endTableKomen = "</table> ";
			result+= endTableKomen ;
		}

		// The whole page is handed over as one UTF-8 string, with no base URL given.
		mWebView.loadDataWithBaseURL(null, result, "text/html", "UTF-8", null);
		mWebView.reload();
	}

	/**
	 * A null value becomes the literal text "null" in the page rather than an empty string.
	 */
	private static String htmlEncode(String text) {
		return text == null ? "null" : TextUtils.htmlEncode(text);
	}
}
