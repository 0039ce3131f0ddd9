/*
 * Runs the game as a scripted session. launch builds Start under Robolectric and calls its
 * renderer's surface callbacks, and the helpers turn world coordinates into touches, press keys
 * and dialog buttons, and drain the main looper. play reads one command per line from the file
 * named by the play property, and show then prints one line of state: screen, cash and loan, each
 * seat's chips/stake/state, the turn, the table cards, any showing dialog and each activity
 * started since.
 */
package com.elridor.game.UltimatePoker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.ListAdapter;

import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Paths;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Starts the game under Robolectric and plays the commands of the file named by -Dplay, printing
 * what the screen shows after each: mvn -q test -Dtest=Play -Dplay=plays/table.txt
 */
@RunWith(RobolectricTestRunner.class)
public class Play {
	/** Stand-in for the GL10 of a real surface: every call does nothing, since no GL frame is drawn here. */
	static final GL10 GL = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[]{GL10.class}, (proxy, method, args) -> null);

	/**
	 * The last activity that show built from an intent with a component; keys go to it until it
	 * finishes.
	 */
	ActivityController<Start> controller;
	Activity front;

	/** Creates, starts and resumes Start, then gives its renderer a surface. */
	static ActivityController<Start> launch() {
		// setup creates, starts and resumes Start, and the surface callbacks are called directly
		// afterwards, created before changed, with M's screen size.
		ActivityController<Start> c = Robolectric.buildActivity(Start.class).setup();
		c.get().renderer.onSurfaceCreated(GL, null);
		c.get().renderer.onSurfaceChanged(GL, M.ScreenWidth, M.ScreenHieght);
		return c;
	}

	/** A touch at world coordinates, sent to the VortexView at the pixel that Group maps back to them. */
	static void touch(Start s, int action, float x, float y) {
		// World x from -1 to 1 runs left to right across ScreenWidth, and world y runs bottom to
		// top, so pixel y is flipped. On a 480 by 800 screen, (0.5, 0.5) lands at pixel (360,
		// 200).
		MotionEvent e = MotionEvent.obtain(0, 0, action, (x / 2 + 0.5f) * M.ScreenWidth, (0.5f - y / 2) * M.ScreenHieght, 0);
		// Dispatching to the view reaches VortexView.onTouchEvent, which hands the event to the
		// renderer's Group, and idling then runs anything it posted.
		s.findViewById(R.id.vortexview).dispatchTouchEvent(e);
		idle();
	}

	static void tap(Start s, float x, float y) {
		touch(s, MotionEvent.ACTION_DOWN, x, y);
		touch(s, MotionEvent.ACTION_UP, x, y);
	}

	static void key(Activity a, int code) {
		// Down and up are both sent, as in a real key press.
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
		idle();
	}

	/** Presses a button of the dialog that shows. */
	static void answer(int which) {
		// Only the most recent AlertDialog is pressed, so a script must answer a dialog before
		// another one opens.
		ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
		idle();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static String dialog() {
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		// Null when no dialog is showing, including one already dismissed; otherwise the title as
		// a string.
		return d != null && d.isShowing() ? "" + shadowOf(d).getTitle() : null;
	}

	static Intent started() {
		// Each call takes the next started intent off the queue, so each start is reported once.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	@Test
	public void play() throws Exception {
		controller = launch();
		Start s = controller.get();
		System.out.println("> start\n" + show());
		// Blank lines and lines starting with # are skipped; the first word picks the command and
		// the rest are its arguments.
		for (String line : Files.readAllLines(Paths.get(System.getProperty("play")))) {
			String[] w = line.trim().split("\\s+");
			if (w[0].isEmpty() || w[0].startsWith("#"))
				continue;
			switch (w[0]) {
				case "frames":
					// frames n calls onDrawFrame n times and idles after each.
					for (int i = 0; i < Integer.parseInt(w[1]); i++) {
						s.renderer.onDrawFrame(GL);
						idle();
					}
					break;
				case "tap": tap(s, Float.parseFloat(w[1]), Float.parseFloat(w[2])); break;
				case "down": touch(s, MotionEvent.ACTION_DOWN, Float.parseFloat(w[1]), Float.parseFloat(w[2])); break;
				case "up": touch(s, MotionEvent.ACTION_UP, Float.parseFloat(w[1]), Float.parseFloat(w[2])); break;
				case "key":
					// back, volup or any other word for volume down goes to the front activity if
					// there is one, else to Start; once the front activity finishes, keys go to
					// Start again.
					key(front != null ? front : s, w[1].equals("back") ? KeyEvent.KEYCODE_BACK
							: w[1].equals("volup") ? KeyEvent.KEYCODE_VOLUME_UP : KeyEvent.KEYCODE_VOLUME_DOWN);
					if (front != null && front.isFinishing())
						front = null;
					break;
				case "yes": answer(DialogInterface.BUTTON_POSITIVE); break;
				case "no": answer(DialogInterface.BUTTON_NEGATIVE); break;
				// pause and resume drive Start's lifecycle, and install adds a package that the
				// next resume can find.
				case "pause": controller.pause(); break;
				case "resume": controller.resume(); break;
				case "install": shadowOf(s.getPackageManager()).addPackage(w[1]); break;
				// An unknown command stops the run and names the line.
				default: throw new IllegalArgumentException("unknown command: " + line);
			}
			System.out.println("> " + line.trim() + "\n" + show());
		}
	}

	String show() throws Exception {
		GameRenderer r = controller.get().renderer;
		// Seats print as chips/stake/state, for example 98/2/0 for a seat still in with 2 staked.
		StringBuilder b = new StringBuilder("screen " + M.GameScreen + " | cash " + (int) r.mMoney[0] + " loan " + (int) r.mMoney[1] + " | seats");
		for (Player p : r.mPlayer)
			b.append(' ').append(p.AMoney).append('/').append(p.TMoney).append('/').append(p.State);
		b.append(" | turn ").append(r.mDealer.CurrentPos).append(" | table");
		// Table cards start after two cards per seat in cardShuffle; each byte n prints rank n %
		// 13 of 23456789TJQKA and suit n / 13 of cdhs, so 14 prints 3d.
		for (int i = 0; i < r.mDealer.ShowCard; i++) {
			int n = r.cardShuffle[r.mPlayer.length * 2 + i];
			b.append(' ').append("23456789TJQKA".charAt(n % 13)).append("cdhs".charAt(n / 13));
		}
		String title = dialog();
		if (title != null)
			b.append(" | dialog \"").append(title).append('"');
		for (Intent i = started(); i != null; i = started()) {
			// An intent without a component is a store link and is only printed; one with a
			// component becomes the front activity, and its list rows print as each item or, for a
			// null item, the class of its row view.
			if (i.getComponent() == null) {
				b.append(" | opened ").append(i.getData());
				continue;
			}
			front = Robolectric.buildActivity(Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class), i).setup().get();
			b.append(" | started ").append(front.getClass().getSimpleName()).append(" rows");
			ListAdapter rows = ((ListActivity) front).getListAdapter();
			for (int k = 0; k < rows.getCount(); k++) {
				Object item = rows.getItem(k);
				b.append(' ').append(item != null ? item : rows.getView(k, null, null).getClass().getSimpleName());
			}
		}
		return b.toString();
	}
}
