/*
 * Shows the splash layout for two seconds, then opens MainActivity, passing on any push message
 * and id it was started with.
 */
package id.siap.ptk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

public class SplashActivity extends Activity implements Runnable{
	private Handler handler;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		
		handler = new Handler();
		handler.postDelayed(this, 2000);
	}

	@Override
	public void run() {
		//open MainActivity
		Intent intent = getIntent();
		// The push extras are renamed for MainActivity, pushMessage to message and pushId to id;
		// an absent extra is passed on as null.
		String pushMessage = intent.getStringExtra("pushMessage");
		String pushId = intent.getStringExtra("pushId");
		Bundle bundle = new Bundle();
		bundle.putString("message", pushMessage);
		bundle.putString("id", pushId);
		Intent act = new Intent(this, MainActivity.class);		
        act.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        act.putExtras(bundle);
		// finish only marks the splash to close, so startActivity after it still launches
		// MainActivity.
		finish();		
	    startActivity(act);
	    
		
	}

	@Override
	protected void onDestroy() {
		// Closing the splash (Back) before the 2 seconds are up opens no main screen.
		handler.removeCallbacks(this);
		super.onDestroy();
	}
}
