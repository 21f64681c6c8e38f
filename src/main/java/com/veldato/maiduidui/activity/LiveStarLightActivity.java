/*
 * Screen that hosts FragmentLiveStarLight in main_content. It passes a fixed first argument of 0
 * plus the live id and service id that start() put into the launching intent.
 */
package com.veldato.maiduidui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.fragment.FragmentLiveStarLight;

public class LiveStarLightActivity extends BaseActivity {

	private String liveId;
	private String serviceId;

	public static void start(Context context, String liveId, String serviceId) {
		Intent intent = new Intent(context, LiveStarLightActivity.class);
		intent.putExtra("liveId", liveId);
		intent.putExtra("serviceId", serviceId);
		context.startActivity(intent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_live_star_light);


		liveId = getIntent().getStringExtra("liveId");
		serviceId = getIntent().getStringExtra("serviceId");

		// The fragment is added only on a first creation. After recreation the fragment manager
		// restores the earlier one, and adding it again would stack a second copy in main_content.
		if (savedInstanceState == null) {
			FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
			transaction.add(R.id.main_content, FragmentLiveStarLight.newInstance(0, liveId, serviceId));
			transaction.commit();
		}
	}

}
