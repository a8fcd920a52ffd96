package com.ralrara.app;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.os.Looper;
import android.view.KeyEvent;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Path;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowInstrumentation;

import stubs.BookingServer;

/** Launches the app as its launcher does, with booking.url on the booking server's stand-in. */
final class App {

	/**
	 * Started once per test JVM when App is first used, and never stopped, so booking.url is set
	 * before the first launch.
	 */
	static final BookingServer server = startServer();

	private static BookingServer startServer() {
		try {
			// Port 0 lets the system pick a free port, which port() reads back.
			BookingServer server = new BookingServer(0, Path.of("stubs", "booking.txt"));
			System.setProperty("booking.url", "http://127.0.0.1:" + server.port());
			return server;
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/** Starts the launcher activity in touch mode, as a user tapping the screen has it. */
	static MainActivity launch() {
		ShadowInstrumentation.getInstrumentation().setInTouchMode(true);
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/** Runs the main looper, letting a frame's time pass so that new views get laid out. */
	static void idle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}

	/** The fragment that frame_container shows once the pending transactions ran. */
	static Fragment shown(MainActivity activity) {
		// commit() only queues a transaction; without idling, findFragmentById would still give
		// the previous fragment.
		idle();
		return activity.getFragmentManager().findFragmentById(R.id.frame_container);
	}

	static void pressBack(MainActivity activity) {
		// Down and up are both sent, as in a real press, so listeners that act only on ACTION_UP
		// still fire.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	/** AsyncTask runs on real threads: lets the main looper run until done holds. */
	static void waitFor(BooleanSupplier done) throws InterruptedException {
		// Ten seconds in all, each round idling 100 ms and then sleeping 20 ms.
		long deadline = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < deadline) {
			idle();
			if (done.getAsBoolean())
				return;
			Thread.sleep(20);
		}
		// fail throws an AssertionError, so no return is needed after it.
		fail("timed out");
	}
}
