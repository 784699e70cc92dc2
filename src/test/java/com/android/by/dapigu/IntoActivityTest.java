/*
 * Launches IntoActivity under Robolectric and works its activation dialog by clicking views found
 * by id. Outcomes are read from the latest toast, from the "actDate" long in the SETTING_Infos
 * preferences and from the static IntoActivity.actFlag. Point totals are pushed in by calling
 * getUpdatePoints directly. actFlag is reset after every test.
 */
package com.android.by.dapigu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The entry screen and its activation gate, clicked through as a user would. */
@RunWith(RobolectricTestRunner.class)
public class IntoActivityTest {
	@After
	public void resetStatics() {
		// A successful activation sets this static, which would otherwise carry over into later
		// tests.
		IntoActivity.actFlag = false;
	}

	private static IntoActivity launch() {
		return Robolectric.buildActivity(IntoActivity.class).setup().get();
	}

	private static Dialog dialog() {
		return ShadowDialog.getLatestDialog();
	}

	private static String text(Dialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	private static void click(Dialog dialog, int id) {
		dialog.findViewById(id).performClick();
	}

	private static long actDate(Activity activity) {
		// 0 is the default value, meaning no activation date has been saved.
		return activity.getSharedPreferences("SETTING_Infos", Activity.MODE_PRIVATE).getLong("actDate", 0);
	}

	@Test
	public void launchShowsTheActivationDialog() {
		IntoActivity activity = launch();
		assertTrue(activity.findViewById(R.id.searchNum).isShown());
		assertTrue(activity.findViewById(R.id.btn_pick).isShown());
		// Launching the activity also starts StartService.
		assertEquals(StartService.class.getName(),
				shadowOf(activity).getNextStartedService().getComponent().getClassName());
		assertTrue(dialog().isShowing());
		assertTrue(text(dialog(), R.id.text).contains("激活需要20个积分"));
		assertEquals("激活", text(dialog(), R.id.button_yes));
		assertEquals("免费拿积分", text(dialog(), R.id.button_no));
	}

	@Test
	public void activationSpendsTwentyPoints() {
		IntoActivity activity = launch();
		// 19 points is one short of the 20 needed: the toast reports too few points, no date is
		// saved and the dialog stays open. With 20 points the activation succeeds, saves a date
		// and sets the flag.
		activity.getUpdatePoints("积分", 19);
		click(dialog(), R.id.button_yes);
		assertEquals("积分不足", ShadowToast.getTextOfLatestToast());
		assertEquals(0, actDate(activity));
		assertTrue(dialog().isShowing());

		activity.getUpdatePoints("积分", 20);
		click(dialog(), R.id.button_yes);
		assertEquals("激活成功", ShadowToast.getTextOfLatestToast());
		assertTrue(actDate(activity) > 0);
		assertTrue(IntoActivity.actFlag);
		assertFalse(dialog().isShowing());
	}

	@Test
	public void freePointsOpensTheOfferWall() {
		launch();
		click(dialog(), R.id.button_no);
		// The AppConnect stub only logs the offer-wall request, so the first log entry under its
		// tag is the evidence.
		assertTrue(ShadowLog.getLogsForTag("AppConnect").get(0).msg.startsWith("showOffers"));
	}

	@Test
	public void startButtonOpensTheGameOnceActivated() {
		IntoActivity activity = launch();
		Dialog first = dialog();
		// With the first dialog dismissed and no activation, pressing start opens a new dialog and
		// starts no activity.
		first.dismiss();
		activity.findViewById(R.id.btn_pick).performClick();
		assertTrue(dialog() != first && dialog().isShowing());
		assertNull(shadowOf(activity).getNextStartedActivity());

		activity.getUpdatePoints("积分", 20);
		click(dialog(), R.id.button_yes);
		((EditText) activity.findViewById(R.id.searchNum)).setText("小明");
		activity.findViewById(R.id.btn_pick).performClick();
		// Once activated, the start button passes the typed name as "sname" to MainActivity and
		// finishes IntoActivity.
		Intent game = shadowOf(activity).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), game.getComponent().getClassName());
		assertEquals("小明", game.getStringExtra("sname"));
		assertTrue(activity.isFinishing());

		// The flag is cleared but the saved date remains, so a new launch shows no new dialog and
		// sets the flag again from the date.
		IntoActivity.actFlag = false;
		Dialog last = dialog();
		launch();
		assertSame(last, dialog());
		assertTrue(IntoActivity.actFlag);
	}

	@Test
	public void titledDialogFillsTitleMessageAndButtons() {
		// A plain Activity is enough to host the dialog helper.
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		List<String> clicked = new ArrayList<String>();
		AlertDialog dialog = CustomAlertDialogUtils.createAlertDialogWithTitle(activity, "标题", "内容", "是", "否",
				v -> clicked.add("left"), v -> clicked.add("right"));
		assertEquals(View.VISIBLE, dialog.findViewById(R.id.alertmeg).getVisibility());
		assertEquals("标题", text(dialog, R.id.alertmeg));
		assertEquals("内容", text(dialog, R.id.text));
		assertEquals("是", text(dialog, R.id.button_yes));
		assertEquals("否", text(dialog, R.id.button_no));
		click(dialog, R.id.button_yes);
		click(dialog, R.id.button_no);
		assertEquals(List.of("left", "right"), clicked);
	}
}
