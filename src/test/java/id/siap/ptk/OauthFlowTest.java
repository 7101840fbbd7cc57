/*
 * Checks the app's OauthFlow against the test server. Each test starts from a credential stored
 * from an authorization code for one user, then edits that stored credential to force one path
 * through callApi. An expired credential is refreshed before the request, a rejected access token
 * is refreshed and the call retried, and a bad refresh token ends in UnAuthorizedException.
 */
package id.siap.ptk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.fensalin.android.oauth.Credential;
import com.fensalin.android.oauth.OauthFlow;
import com.fensalin.android.oauth.UnAuthorizedException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's own OauthFlow against the stand-in server: code exchange, calls, refresh on 401. */
@RunWith(RobolectricTestRunner.class)
public class OauthFlowTest {
	private OauthFlow oauthFlow;

	@Before
	public void setUp() throws Exception {
		oauthFlow = new OauthFlow(RuntimeEnvironment.getApplication());
		// authorize returns the redirect URL that carries the code; the code is pulled out of it
		// and exchanged, and the credential is stored for loadCredential.
		String url = AppTestSupport.authorize("budi", "budi123");
		assertNotNull(url);
		oauthFlow.createAndStoreCredentialFromCode(oauthFlow.extractCodeFromUrl(url));
	}

	@Test
	public void codesAreSingleUse() throws Exception {
		// Uses a second user's code, so the credential stored in setUp is left alone.
		String url = AppTestSupport.authorize("sari", "sari123");
		String code = oauthFlow.extractCodeFromUrl(url);
		assertNotNull(oauthFlow.getCredentialFromCode(code));
		try {
			// Exchanging the same code a second time must throw; the empty catch is how the test
			// passes.
			oauthFlow.getCredentialFromCode(code);
			fail("a used code is refused");
		} catch (UnAuthorizedException refused) {
		}
	}

	@Test
	public void rejectedTokenIsRefreshedAndTheCallRetried() throws Exception {
		Credential credential = oauthFlow.loadCredential();
		String refresh = credential.getRefreshToken();
		// Only the access token is broken and the refresh token is kept, so the server rejects the
		// first call and a refresh is needed.
		credential.setAccessToken("revoked");
		oauthFlow.storeCredential(credential);

		String self = oauthFlow.callApi("https://api.service.example/v1/users/self");
		assertTrue(self, self.contains("Budi Santoso"));
		assertNotEquals("revoked", oauthFlow.loadCredential().getAccessToken());
		// The refresh gives out a new refresh token as well as a new access token.
		assertNotEquals("the refresh token is renewed", refresh, oauthFlow.loadCredential().getRefreshToken());
	}

	@Test
	public void expiredCredentialIsRefreshedBeforeTheCall() throws Exception {
		oauthFlow.setCredentialUserId("101"); // as LoginTask does
		Credential credential = oauthFlow.loadCredential();
		String access = credential.getAccessToken();
		// An expiry one second in the past makes the credential invalid before any request is
		// made.
		credential.setExpirationTimeMilliseconds(System.currentTimeMillis() - 1000);
		oauthFlow.storeCredential(credential);

		assertTrue(oauthFlow.callApi("https://api.service.example/v1/users/self").contains("Budi"));
		assertNotEquals(access, oauthFlow.loadCredential().getAccessToken());
		assertTrue(oauthFlow.loadCredential().isValid());
		// The user id set at the start must carry over onto the refreshed credential.
		assertEquals("the user id stays", "101", oauthFlow.loadCredential().getUser_id());
	}

	@Test(expected = UnAuthorizedException.class)
	public void badRefreshTokenEndsInUnauthorized() throws Exception {
		Credential credential = oauthFlow.loadCredential();
		credential.setAccessToken("revoked");
		// Both tokens are broken, so the refresh fails too and the exception reaches the caller.
		credential.setRefreshToken("revoked-too");
		oauthFlow.storeCredential(credential);
		oauthFlow.callApi("https://api.service.example/v1/users/self");
	}
}
