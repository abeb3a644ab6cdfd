/*
 * Gates the game behind policy acceptance. It restores the accepted flag from SharedPreferences
 * and goes straight to AppActivity if the flag is set; otherwise it shows a link to PolicyActivity
 * and an accept button. The flag is saved on every pause and reloaded on every resume, so
 * acceptance survives restarts once onPause has run.
 */
package com.fentalix.games.trainsimulator;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

public class PolicyMain extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.policy_activity);

		// Called here and not only in onResume, because onResume runs after onCreate and the check
		// below needs the stored value now.
		resume();

		if(Constant.isPolicyAccepted){
			Intent gotoIntent = new Intent(PolicyMain.this,AppActivity.class);
			startActivity(gotoIntent);
			// finish() does not return early, so the listeners below are still attached to the
			// finishing screen.
			finish();
		}

		TextView txtPolicy = findViewById(R.id.txtLostpassword);
		txtPolicy.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(PolicyMain.this, PolicyActivity.class);
				startActivity(intent);
			}
		});

		Button btnAccept = findViewById(R.id.btnFoo);

		btnAccept.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Acceptance is kept only in memory here; pause() writes it when the finish below
				// drives this activity through onPause.
				if(!Constant.isPolicyAccepted)
					Constant.isPolicyAccepted = true;

				Intent intent = new Intent(PolicyMain.this, AppActivity.class);
				startActivity(intent);
				finish();

			}
		});
	}

	@Override
	public void onPause() {
		pause();
		super.onPause();
	}

	@Override
	public void onResume() {
		resume();
		super.onResume();
	}

	void pause() {
		// commit() writes synchronously.
		SharedPreferences settings = getSharedPreferences("XX", MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean("statescan", Constant.isPolicyAccepted);
		editor.commit();

	}

	void resume() {
		SharedPreferences settings = getSharedPreferences("XX", MODE_PRIVATE);
		// The in-memory value is the default, so before any save the flag keeps what it held,
		// which is false at first start.
		Constant.isPolicyAccepted = settings.getBoolean("statescan", Constant.isPolicyAccepted);

	}

}
