/*
 * Shake-to-draw screen: while the screen is resumed it listens to the accelerometer, and a hard
 * shake vibrates the phone and then shows a toast or opens TrophyActivity. onCreate finds the
 * views, gets the sensor and vibrator services and, unless the network type is mobile, loads the
 * stored member into userId, the labels and experience. A shake with userId still null, because
 * there is no stored member or because the network is mobile, gets the login toast. The listener
 * is registered in onResume and unregistered in onPause and onStop.
 */
package com.normerio.weidianle.activity;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.normerio.weidianle.R;
import com.normerio.weidianle.account.MemberDao;
import com.normerio.weidianle.model.FormFields;
import com.normerio.weidianle.tool.NetworkUtils;

public class ShakeForAdvActivity extends Activity implements SensorEventListener
{
	private SensorManager sensorManager;
	private Vibrator vibrator;
	Animation rotateAnimation;

	private ImageView backButton;
	private RelativeLayout bgLayout;

	private TextView accountText;
	private TextView expText;

	private String userId;
	/**
	 * Parsed from the member's experience string; it is compared with the value shown in expText
	 * on each strong shake.
	 */
	private int experience;
	private MemberDao accountManager;

	private FormFields userInfo;

	private void initViews()
	{
		backButton = (ImageView) findViewById(R.id.back_btn);

		bgLayout = (RelativeLayout) findViewById(R.id.layout_bg);
		bgLayout.getBackground().setAlpha(300);

		accountText = (TextView) findViewById(R.id.member_account);
		expText = (TextView) findViewById(R.id.member_exp);
	}

	private void bindListeners()
	{
		backButton.setOnClickListener(new ShakeCloseClickListener(this));
	}

	/**
	 * A null member leaves userId null, which onSensorChanged treats as not logged in.
	 */
	private void loadAccount()
	{
		accountManager = new MemberDao(this);
		userInfo = accountManager.getMember();
		if (userInfo != null)
		{
			userId = userInfo.getMemberId();
			accountText.setText(userInfo.getPhoneNumber());
			expText.setText(userInfo.getMemberExperience());

			// getMemberExperience must be a decimal integer string, or Integer.valueOf throws
			// NumberFormatException.
			experience = Integer.valueOf(userInfo.getMemberExperience());
		}
		else
		{
			accountText.setText("未登陆");
			// Hidden rather than blanked, so the label keeps its space in the layout.
			expText.setVisibility(View.INVISIBLE);
		}

	}

	/**
	 * Accuracy changes are ignored.
	 */
	public void onAccuracyChanged(Sensor sensor, int accuracy)
	{
	}

	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shake_foradv);

		initViews();
		bindListeners();

		// The services are fetched before onResume, which registers with sensorManager, can run.
		sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
		vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);

		// On a mobile connection loadAccount is skipped, so userId stays null and every strong
		// shake gets the login toast.
		if (NetworkUtils.getNetworkType(this) != ConnectivityManager.TYPE_MOBILE)
		{
			loadAccount();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
		{
			finish();
			overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
		}
		return super.onKeyDown(keyCode, event);
	}

	protected void onPause()
	{
		sensorManager.unregisterListener(this);
		super.onPause();
	}

	protected void onResume()
	{
		super.onResume();
		// SENSOR_DELAY_NORMAL is a coarse rate, enough to catch shakes.
		sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
	}

	public void onSensorChanged(SensorEvent event)
	{
		int sensorType = event.sensor.getType();

		float[] values = event.values;

		if (sensorType == Sensor.TYPE_ACCELEROMETER)
		{
			// The limit is 18 m/s² on any single axis, and abs makes the sign irrelevant: a phone
			// lying still reads about (0, 0, 9.8) and never passes, while a jolt of -19.2 on x
			// does.
			if (Math.abs(values[0]) > 18 || Math.abs(values[1]) > 18 || Math.abs(values[2]) > 18)
			{
				// Vibrates for 600 ms on every event over the limit, before the login and
				// experience checks.
				vibrator.vibrate(600);
				if (userId == null)
				{
					Toast.makeText(getApplicationContext(), "登陆后才可进行摇奖！", Toast.LENGTH_LONG).show();
				}
				else
				{
					// Passes when experience is at least the number shown in expText, which was
					// set from the same member experience value.
					if (experience < Integer.valueOf((String) expText.getText()))
					{
						Toast.makeText(getApplicationContext(), "经验不足！", Toast.LENGTH_LONG).show();
					}
					else
					{
						Intent intent = new Intent();
						intent.setClass(this, TrophyActivity.class);
						startActivity(intent);
					}
				}
			}

			// True for any non-zero x reading; the two comparisons together mean values[0] != 0.
			if (Math.abs(values[0]) > 0 || Math.abs(values[0]) < 0)
			{
				float v = 0;
				// The end angle is x only when x lies strictly between -8 and 8, and 0 otherwise;
				// for example, x = 5 gives 5 to 5 and x = 12 gives 12 to 0.
				if (values[0] < 8 && values[0] > -8)
				{
					v = values[0];
				}

				// The pivot is the view's horizontal centre on its top edge (0.5 and 0 relative to
				// itself), and the duration is 500 ms.
				rotateAnimation = new RotateAnimation(values[0], v,
						Animation.RELATIVE_TO_SELF, 0.5f,
						Animation.RELATIVE_TO_SELF, 0f);
				rotateAnimation.setDuration(500);
			}
		}
	}

	protected void onStop()
	{
		sensorManager.unregisterListener(this);
		super.onStop();
	}
}
