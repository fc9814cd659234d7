/*
 * Robolectric tests of the shake screen. open builds the screen with a shadow accelerometer and
 * resumes it, shake sends one sensor event to its listeners, and vibrated reads how long the
 * shadow vibrator last ran. A strong enough shake vibrates for 600 ms. For a logged-in member it
 * then starts the trophy screen; otherwise it shows a login toast and starts nothing.
 */
package com.normerio.weidianle.rewards;

import static com.normerio.weidianle.ScreenTesting.text;
import static com.normerio.weidianle.rewards.RewardsTesting.logIn;
import static com.normerio.weidianle.rewards.RewardsTesting.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Vibrator;

import com.normerio.weidianle.R;
import com.normerio.weidianle.activity.ShakeForAdvActivity;
import com.normerio.weidianle.activity.TrophyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
public class ShakeTest {
    private Activity activity;
    private Sensor sensor;

    /** The shake screen with an accelerometer, listening. */
    private void open() {
        ActivityController<ShakeForAdvActivity> c = Robolectric.buildActivity(ShakeForAdvActivity.class).create();
        // The accelerometer is added after create but before start and resume, so it is there by
        // the time the screen starts and resumes.
        sensor = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf((SensorManager) c.get().getSystemService(Context.SENSOR_SERVICE)).addSensor(sensor);
        activity = c.start().postCreate(null).resume().visible().get();
    }

    private void shake(float x) {
        SensorManager sm = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        // x is the tested axis, while y holds 9.8, about gravity, and z is 0. In these tests 20
        // and -19 count as a shake and 10 does not, so the sign of x does not decide it.
        shadowOf(sm).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(sensor).setValues(new float[] {x, 9.8f, 0f}).build());
    }

    private long vibrated() {
        // Gives 0 when the vibrator never ran.
        return shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds();
    }

    @Test
    public void shakeVibratesAndOpensTheTrophyWhenLoggedIn() {
        logIn("2000", "300");
        open();
        assertEquals("13800138000", text(activity.getWindow().getDecorView(), R.id.member_account));
        shake(20f);
        assertEquals(600, vibrated());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(TrophyActivity.class.getName(), next.getComponent().getClassName());
        // Building the trophy screen from the started intent checks that it can start with the
        // extras the shake screen sent.
        Robolectric.buildActivity(TrophyActivity.class, next).setup();
    }

    @Test
    public void aWeakShakeDoesNothingAndNotLoggedInSaysSo() {
        open();
        assertEquals("未登陆", text(activity.getWindow().getDecorView(), R.id.member_account));
        shake(10f);
        assertEquals(0, vibrated());
        assertNull(toast());
        shake(-19f);
        assertEquals(600, vibrated());
        assertEquals("登陆后才可进行摇奖！", toast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
