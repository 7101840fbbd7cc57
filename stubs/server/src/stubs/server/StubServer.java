/*
 * Stand-in for the app's remote servers (the *.example hosts): the OAuth server
 * (auth.service.example: login form, codes, tokens), the REST APIs (api.service.example,
 * api.ptk-portal.example, api.edu-portal.example, gateway.school-platform.example), the PTK search
 * (search.service.example, search.registry.example) and the news site with its images
 * (news.school-platform.example). Listens on 127.0.0.1:80 (http) and 127.0.0.1:443 (https, key from
 * -Dstub.keystore/-Dstub.storepass), routes on the path whatever the Host, and keeps all state in
 * memory, loaded from the seed file (-Dstub.seed, default stubs/server/seed.json). Token lifetime:
 * -Dstub.token.ttl seconds (3600).
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Answers each request through handle, which reads method, path and body, merges query parameters
 * with those of a POST body not starting with a brace, then calls route under the server's lock,
 * so the code, token and push-id maps and the seed objects change one request at a time. Any /v1/
 * path outside the fixed routes needs an access_token that userOf finds unexpired. Exchanging a
 * code removes it, and a refresh drops the old token pair before issuing another. Reading messages
 * and updating schools edit the seed objects in place until /stub/reset reloads them. Any
 * exception gives a JSON 500.
 */
public class StubServer implements HttpHandler {

	static final String UNAUTHORIZED = "Client error response [status code] 401 [reason phrase] Unauthorized";
	static final long CODE_TTL = 5 * 60 * 1000L;

	/** One request: method, decoded path, query and form parameters (multi-valued), raw body. */
	static class Req {
		String method, path, body;
		Map<String, List<String>> params = new HashMap<>();

		String p(String k) {
			List<String> v = params.get(k);
			return v == null ? null : v.get(0);
		}

		List<String> all(String k) {
			List<String> v = params.get(k);
			return v == null ? new ArrayList<String>() : v;
		}

		void parse(String s) {
			if (s == null || s.isEmpty()) return;
			for (String kv : s.split("&")) {
				if (kv.isEmpty()) continue;
				int i = kv.indexOf('=');
				String k = dec(i < 0 ? kv : kv.substring(0, i)), v = i < 0 ? "" : dec(kv.substring(i + 1));
				params.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
			}
		}
	}

	/** One answer. */
	static class Resp {
		int code;
		String type, location;
		byte[] body;

		Resp(int code, String type, byte[] body) {
			this.code = code; this.type = type; this.body = body;
		}
	}

	static class Token {
		String user, access, refresh;
		long expires;
	}

	static class Code {
		String user, redirect;
		long expires;
	}

	JsonObject seed, client, users, sekolah, wilayah, instansi;
	final long ttl = Long.getLong("stub.token.ttl", 3600L);
	final SecureRandom random = new SecureRandom();
	final Map<String, Token> byAccess = new HashMap<>(), byRefresh = new HashMap<>();
	final Map<String, Code> codes = new HashMap<>();
	final Map<String, Set<String>> pushIds = new HashMap<>();
	final byte[] png;

	StubServer(JsonObject seed) throws IOException {
		load(seed);
		BufferedImage img = new BufferedImage(32, 32, BufferedImage.TYPE_INT_RGB);
		for (int x = 0; x < 32; x++)
			for (int y = 0; y < 32; y++) img.setRGB(x, y, new Color(0x4A90C2).getRGB());
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(img, "png", out);
		png = out.toByteArray();
	}

	/** The data as the seed file gives it; sessions (codes and tokens) are kept. */
	void load(JsonObject seed) {
		this.seed = seed;
		client = seed.getAsJsonObject("client");
		users = seed.getAsJsonObject("users");
		sekolah = seed.getAsJsonObject("sekolah");
		wilayah = seed.getAsJsonObject("wilayah");
		instansi = seed.getAsJsonObject("instansi");
		pushIds.clear();
	}

	static JsonObject readSeed() throws IOException {
		String seedPath = System.getProperty("stub.seed", "stubs/server/seed.json");
		try (InputStreamReader in = new InputStreamReader(new FileInputStream(seedPath), StandardCharsets.UTF_8)) {
			return JsonParser.parseReader(in).getAsJsonObject();
		}
	}

	public static void main(String[] args) throws Exception {
		System.setProperty("java.awt.headless", "true");
		StubServer handler = new StubServer(readSeed());
		HttpServer http;
		HttpsServer https;
		try {
			http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 50);
			https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 50);
		} catch (BindException e) {
			System.out.println("StubServer: port 80 or 443 already taken, another instance serves (" + e.getMessage() + ")");
			System.exit(0);
			return;
		}
		char[] pass = System.getProperty("stub.storepass", "changeit").toCharArray();
		KeyStore ks = KeyStore.getInstance("PKCS12");
		try (FileInputStream in = new FileInputStream(System.getProperty("stub.keystore", "server.p12"))) {
			ks.load(in, pass);
		}
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(ks, pass);
		SSLContext ssl = SSLContext.getInstance("TLS");
		ssl.init(kmf.getKeyManagers(), null, null);
		https.setHttpsConfigurator(new HttpsConfigurator(ssl));
		for (HttpServer s : new HttpServer[] { http, https }) {
			s.createContext("/", handler);
			s.setExecutor(Executors.newCachedThreadPool());
			s.start();
		}
		System.out.println("StubServer ready");
	}

	@Override
	public void handle(HttpExchange x) throws IOException {
		try {
			Req r = new Req();
			r.method = x.getRequestMethod();
			r.path = x.getRequestURI().getPath();
			r.body = new String(x.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			r.parse(x.getRequestURI().getRawQuery());
			if ("POST".equals(r.method) && !r.body.trim().startsWith("{")) r.parse(r.body.trim());
			Resp a;
			synchronized (this) {
				a = route(r);
			}
			x.getResponseHeaders().set("Content-Type", a.type);
			if (a.location != null) x.getResponseHeaders().set("Location", a.location);
			x.sendResponseHeaders(a.code, a.body.length == 0 ? -1 : a.body.length);
			if (a.body.length > 0) x.getResponseBody().write(a.body);
		} catch (Exception e) {
			e.printStackTrace();
			byte[] b = "{\"error\":\"server\"}".getBytes(StandardCharsets.UTF_8);
			x.sendResponseHeaders(500, b.length);
			x.getResponseBody().write(b);
		} finally {
			x.close();
		}
	}

	Resp route(Req r) {
		String path = r.path.length() > 1 && r.path.endsWith("/") ? r.path.substring(0, r.path.length() - 1) : r.path;
		if (path.startsWith("/img/")) return new Resp(200, "image/png", png);
		switch (path) {
		case "/oauth/authorize":
			return authorize(r);
		case "/oauth/callback":
			return html(200, "<html><body><p>Login selesai.</p></body></html>");
		case "/oauth/token":
			return token(r);
		case "/cari":
			return cari(r);
		case "/cari/detail":
			return cariDetail(r.p("ptk_id"));
		case "/Kategori/pendidikan/padamu-negeri":
			JsonObject o = new JsonObject();
			o.addProperty("status", "ok");
			o.addProperty("count", seed.getAsJsonArray("posts").size());
			o.add("posts", seed.get("posts"));
			return json(o);
		case "/stub/reset":
			// Test hook: the data goes back to the seed, so each test starts from the same state.
			try {
				load(readSeed());
			} catch (IOException e) {
				return json(500, "{\"error\":\"seed\"}");
			}
			return json(status("ok"));
		case "/v1/push/unregister":
			for (Set<String> s : pushIds.values()) s.remove(r.p("reg_id"));
			return json(status("ok"));
		}
		if (!path.startsWith("/v1/")) return json(404, "{\"error\":\"not found\"}");
		String user = userOf(r.p("access_token"));
		if (user == null) return unauthorized();
		return api(r, path, user, users.getAsJsonObject(user));
	}

	// ---- OAuth

	Resp authorize(Req r) {
		String redirect = r.p("redirect_uri");
		if (!str(client, "client_id").equals(r.p("client_id"))
				|| (redirect != null && !redirect.equals(str(client, "redirect_uri")))
				|| ("GET".equals(r.method) && !"code".equals(r.p("response_type"))))
			return html(400, "<html><body><p>invalid_request: unknown client or redirect_uri</p></body></html>");
		if (redirect == null) redirect = str(client, "redirect_uri");
		if (!"POST".equals(r.method)) return html(200, loginForm(redirect, null));
		String name = r.p("username");
		JsonObject u = name == null ? null : users.getAsJsonObject(name);
		if (u == null || !str(u, "password").equals(r.p("password")))
			return html(200, loginForm(redirect, "Username atau password salah"));
		Code c = new Code();
		c.user = name;
		c.redirect = redirect;
		c.expires = System.currentTimeMillis() + CODE_TTL;
		String code = randomToken();
		codes.put(code, c);
		Resp a = new Resp(302, "text/html; charset=UTF-8", new byte[0]);
		a.location = redirect + "?code=" + code;
		return a;
	}

	String loginForm(String redirect, String error) {
		return "<html><head><meta name=\"viewport\" content=\"width=device-width\"><title>Login</title></head><body>"
				+ "<h3>Login PTK</h3>" + (error == null ? "" : "<p style=\"color:#c00\">" + error + "</p>")
				+ "<form method=\"post\" action=\"/oauth/authorize\">"
				+ "<input type=\"hidden\" name=\"client_id\" value=\"" + esc(str(client, "client_id")) + "\">"
				+ "<input type=\"hidden\" name=\"redirect_uri\" value=\"" + esc(redirect) + "\">"
				+ "<p>Username<br><input type=\"text\" name=\"username\" id=\"username\"></p>"
				+ "<p>Password<br><input type=\"password\" name=\"password\" id=\"password\"></p>"
				+ "<p><input type=\"submit\" value=\"Login\"></p></form></body></html>";
	}

	Resp token(Req r) {
		String grant = r.p("grant_type");
		if (!str(client, "client_id").equals(r.p("client_id")) || !str(client, "client_secret").equals(r.p("client_secret")))
			return json(400, "{\"error\":\"invalid_grant\"}");
		if ("authorization_code".equals(grant)) {
			Code c = r.p("code") == null ? null : codes.remove(r.p("code"));
			if (c == null || c.expires < System.currentTimeMillis()
					|| (r.p("redirect_uri") != null && !c.redirect.equals(r.p("redirect_uri"))))
				return json(400, "{\"error\":\"invalid_grant\"}");
			return issue(c.user);
		}
		if ("refresh_token".equals(grant)) {
			Token old = r.p("refresh_token") == null ? null : byRefresh.remove(r.p("refresh_token"));
			if (old == null) return unauthorized();
			byAccess.remove(old.access);
			return issue(old.user);
		}
		return json(400, "{\"error\":\"unsupported_grant_type\"}");
	}

	Resp issue(String user) {
		Token t = new Token();
		t.user = user;
		t.access = randomToken();
		t.refresh = randomToken();
		t.expires = System.currentTimeMillis() + ttl * 1000L;
		byAccess.put(t.access, t);
		byRefresh.put(t.refresh, t);
		JsonObject o = new JsonObject();
		o.addProperty("access_token", t.access);
		o.addProperty("token_type", "Bearer");
		o.addProperty("expires_in", ttl);
		o.addProperty("refresh_token", t.refresh);
		return json(o);
	}

	String userOf(String access) {
		Token t = access == null ? null : byAccess.get(access);
		if (t == null) return null;
		if (t.expires < System.currentTimeMillis()) {
			byAccess.remove(access);
			return null;
		}
		return t.user;
	}

	String randomToken() {
		byte[] b = new byte[20];
		random.nextBytes(b);
		StringBuilder s = new StringBuilder();
		for (byte v : b) s.append(String.format("%02x", v));
		return s.toString();
	}

	// ---- /v1 API (the user is already known from the token)

	Resp api(Req r, String path, String user, JsonObject u) {
		String[] s = path.split("/");
		String a = s.length > 2 ? s[2] : "", b = s.length > 3 ? s[3] : "";
		switch (path) {
		case "/v1/users/self":
			return json(u.get("self"));
		case "/v1/users/self/adminsekolahs":
			JsonArray list = new JsonArray();
			for (JsonElement id : u.getAsJsonArray("schools")) list.add(sekolah.get(id.getAsString()));
			return json(list);
		case "/v1/portofolio/ptk":
			return json(u.get("portofolio"));
		case "/v1/push":
			Set<String> ids = pushIds.computeIfAbsent(user, k -> new LinkedHashSet<>());
			if ("POST".equals(r.method)) {
				String id = r.p("reg_id");
				if (id == null || id.isEmpty()) return json(status("error"));
				for (Set<String> other : pushIds.values()) other.remove(id);
				ids.add(id);
				return json(status("ok"));
			}
			JsonArray arr = new JsonArray();
			for (String id : ids) arr.add(id);
			JsonObject o = new JsonObject();
			o.add("reg_ids", arr);
			return json(o);
		case "/v1/messages/categories":
			return json(seed.get("categories"));
		case "/v1/messages/inbox":
			return messages(r, u.getAsJsonArray("inbox"), true);
		case "/v1/messages/outbox":
			return messages(r, u.getAsJsonArray("outbox"), false);
		case "/v1/sekolah/updatealamat":
		case "/v1/sekolah/updatelokasi":
			return updateSekolah(r, u, path.endsWith("lokasi"));
		case "/v1/ptk/ajuan_nrg":
			return json(u.get("ajuan_nrg"));
		}
		if (a.equals("messages") && s.length == 4 && b.matches("\\d+")) return message(u, Integer.parseInt(b));
		if (a.equals("sekolah") && s.length >= 5) {
			JsonObject w = wilayah.getAsJsonObject(s[4]);
			switch (b) {
			case "detail":
				return json(sekolah.has(s[4]) ? sekolah.get(s[4]) : new JsonObject());
			case "kecamatan":
			case "kelurahan":
				JsonObject o = new JsonObject();
				o.add("data", w == null ? new JsonArray() : w.get(b));
				return json(o);
			}
		}
		if (a.equals("ptk") && s.length == 6 && b.matches("riwayat|analisa_tunjangan|jadwal")) {
			JsonObject period = u.getAsJsonObject("simpatika").getAsJsonObject(s[4] + "/" + s[5]);
			if (period == null || !period.has(b)) return json(200, b.equals("jadwal") ? "{}" : "[ ]");
			return json(period.get(b));
		}
		return json(404, "{\"error\":\"not found\"}");
	}

	/** Inbox/outbox listing: kategori_ids[] filter (any of the ids; all when none), unread=1, page/limit. */
	Resp messages(Req r, JsonArray box, boolean inbox) {
		Set<Integer> kats = new HashSet<>();
		for (String k : r.all("kategori_ids[]"))
			if (k.trim().matches("\\d+")) kats.add(Integer.parseInt(k.trim()));
		boolean unread = inbox && "1".equals(r.p("unread"));
		List<JsonElement> match = new ArrayList<>();
		for (JsonElement e : box) {
			JsonObject m = e.getAsJsonObject();
			if (unread && m.getAsJsonObject("status").get("id").getAsInt() != 3) continue;
			boolean ok = kats.isEmpty();
			for (JsonElement k : m.getAsJsonArray("kategori"))
				ok |= kats.contains(k.getAsJsonObject().get("id").getAsInt());
			if (ok) match.add(m);
		}
		JsonArray out = new JsonArray();
		for (JsonElement m : pageOf(r, match)) out.add(m);
		JsonObject paging = new JsonObject();
		paging.addProperty("count", match.size());
		JsonObject o = new JsonObject();
		o.add("messages", out);
		o.add("paging", paging);
		return json(o);
	}

	/** One message with its status as it was; an unread inbox message is read from now on. */
	Resp message(JsonObject u, int id) {
		for (String box : new String[] { "inbox", "outbox" }) {
			for (JsonElement e : u.getAsJsonArray(box)) {
				JsonObject m = e.getAsJsonObject();
				if (m.get("id").getAsInt() != id) continue;
				Resp a = json(m.deepCopy());
				if (box.equals("inbox") && m.getAsJsonObject("status").get("id").getAsInt() == 3) {
					JsonObject st = new JsonObject();
					st.addProperty("id", 1);
					st.addProperty("nama", "Dibaca");
					m.add("status", st);
				}
				return a;
			}
		}
		return json(new JsonObject());
	}

	/** Stores an address (kecamatan/kelurahan names filled from their codes) or a location. */
	Resp updateSekolah(Req r, JsonObject u, boolean lokasi) {
		JsonObject data;
		try {
			data = JsonParser.parseString(r.body).getAsJsonObject().getAsJsonObject("data");
		} catch (RuntimeException e) {
			data = null;
		}
		String id = data == null || !data.has("sekolah_id") || data.get("sekolah_id").isJsonNull() ? null : data.get("sekolah_id").getAsString();
		if (id == null || !sekolah.has(id) || !u.getAsJsonArray("schools").contains(data.get("sekolah_id")))
			return json(status("error"));
		JsonObject sk = sekolah.getAsJsonObject(id);
		String[] fields = lokasi ? new String[] { "lintang", "bujur", "ketinggian" }
				: new String[] { "alamat", "kode_pos", "kecamatan", "k_kecamatan", "kelurahan", "k_kelurahan" };
		for (String f : fields)
			if (data.has(f)) sk.add(f, data.get(f));
		if (!lokasi) {
			JsonObject w = wilayah.getAsJsonObject(str(sk, "k_kota"));
			fillName(sk, w, "kecamatan");
			fillName(sk, w, "kelurahan");
		}
		return json(status("ok"));
	}

	/** A place sent by code gets the name of that code; one typed with a null code keeps its name. */
	void fillName(JsonObject sk, JsonObject w, String level) {
		JsonElement code = sk.get("k_" + level);
		if (w == null || code == null || code.isJsonNull()) return;
		for (JsonElement e : w.getAsJsonArray(level)) {
			JsonObject p = e.getAsJsonObject();
			if (p.get("k_" + level).equals(code)) sk.add(level, p.get("keterangan"));
		}
	}

	// ---- search and detail (no token)

	Resp cari(Req r) {
		String key = r.p("key") == null ? "" : r.p("key").trim().toLowerCase();
		String kKota = r.p("k_kota") == null ? "" : r.p("k_kota").trim(), kota = r.p("kota") == null ? "" : r.p("kota").trim();
		List<JsonObject> match = new ArrayList<>();
		for (JsonElement e : seed.getAsJsonArray("ptk")) {
			JsonObject rec = e.getAsJsonObject(), ptk = rec.getAsJsonObject("ptk");
			JsonObject in = instansi.getAsJsonObject(str(rec, "instansi"));
			if (!kKota.isEmpty() ? !kKota.equals(str(in, "k_kota")) : !kota.isEmpty() && !kota.equalsIgnoreCase(str(in, "kota")))
				continue;
			boolean ok = key.isEmpty();
			for (String f : new String[] { "nama", "nuptk", "nip", "nik", "ptk_id" })
				ok |= str(ptk, f).toLowerCase().contains(key);
			if (ok) match.add(rec);
		}
		JsonArray out = new JsonArray();
		for (JsonObject rec : pageOf(r, match)) out.add(padamu(rec, false));
		JsonObject o = new JsonObject();
		o.add("result", out);
		o.addProperty("pages", (match.size() + limit(r) - 1) / limit(r));
		return json(o);
	}

	Resp cariDetail(String ptkId) {
		for (JsonElement e : seed.getAsJsonArray("ptk"))
			if (str(e.getAsJsonObject().getAsJsonObject("ptk"), "ptk_id").equals(ptkId))
				return json(padamu(e.getAsJsonObject(), true));
		return json(200, "{\"ptk\":null}");
	}

	/** A seed PTK record as the app reads it: instansi_verval is "1"/"0" in search, an object in detail. */
	JsonObject padamu(JsonObject rec, boolean detail) {
		JsonObject ptk = rec.getAsJsonObject("ptk"), o = new JsonObject();
		JsonObject in = instansi.getAsJsonObject(str(rec, "instansi")).deepCopy();
		in.addProperty("instansi_id", str(rec, "instansi"));
		o.add("ptk", ptk);
		o.add("instansi", in);
		JsonObject asal = null;
		if (!rec.get("data_asal").isJsonNull()) {
			asal = new JsonObject();
			asal.add("nama", rec.get("data_asal"));
		}
		o.add("data_asal", asal == null ? JsonNull.INSTANCE : asal);
		if (!detail) {
			o.add("instansi_verval", rec.get("is_verval"));
			return o;
		}
		JsonObject v = new JsonObject();
		v.addProperty("instansi_id", Integer.parseInt(str(rec, "instansi")));
		v.addProperty("thn_verval", Integer.parseInt(str(ptk, "thn_verval")));
		v.addProperty("periode_verval", Integer.parseInt(str(ptk, "periode_verval")));
		v.add("is_verval", rec.get("is_verval"));
		o.add("instansi_verval", v);
		return o;
	}

	// ---- helpers

	static int limit(Req r) {
		return Math.max(1, num(r.p("limit"), 10));
	}

	/** The part of a listing that the request's page (from 1) and limit (10) ask for. */
	static <T> List<T> pageOf(Req r, List<T> match) {
		int limit = limit(r), page = Math.max(1, num(r.p("page"), 1));
		return match.subList(Math.min(match.size(), (page - 1) * limit), Math.min(match.size(), page * limit));
	}

	static JsonObject status(String s) {
		JsonObject o = new JsonObject();
		o.addProperty("status", s);
		return o;
	}

	static Resp json(JsonElement e) {
		return json(200, e == null ? "{}" : e.toString()); // toString keeps nulls ("ptk":null)
	}

	static Resp json(int code, String body) {
		return new Resp(code, "application/json; charset=UTF-8", body.getBytes(StandardCharsets.UTF_8));
	}

	static Resp unauthorized() {
		return new Resp(401, "text/plain; charset=UTF-8", UNAUTHORIZED.getBytes(StandardCharsets.UTF_8));
	}

	static Resp html(int code, String body) {
		return new Resp(code, "text/html; charset=UTF-8", body.getBytes(StandardCharsets.UTF_8));
	}

	static String str(JsonObject o, String k) {
		JsonElement e = o == null ? null : o.get(k);
		return e == null || e.isJsonNull() ? "" : e.getAsString();
	}

	static int num(String s, int def) {
		try {
			return Integer.parseInt(s.trim());
		} catch (RuntimeException e) {
			return def;
		}
	}

	static String dec(String s) {
		try {
			return URLDecoder.decode(s, StandardCharsets.UTF_8);
		} catch (IllegalArgumentException e) {
			return s;
		}
	}

	static String esc(String s) {
		return s.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;");
	}
}
