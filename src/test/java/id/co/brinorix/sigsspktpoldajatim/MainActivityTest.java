/*
 * Robolectric tests that set up a fresh MainActivity before each test, check which images its
 * views show, then simulate taps on the spot overlay and read the titles of the dialogs that open.
 * Tap coordinates are pixels of the overlay's image; tap maps them through the view's image matrix
 * into view coordinates before dispatching ACTION_DOWN.
 */
package id.co.brinorix.sigsspktpoldajatim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.ImageView;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private MainActivity activity;

	@Before
	public void start() {
		activity = Robolectric.setupActivity(MainActivity.class);
	}

	private void assertShows(int viewId, int drawableId) {
		BitmapDrawable shown = (BitmapDrawable) ((ImageView) activity.findViewById(viewId)).getDrawable();
		// Compares pixels against the freshly decoded resource, so the view must hold a
		// BitmapDrawable or the cast throws.
		assertTrue(shown.getBitmap().sameAs(BitmapFactory.decodeResource(activity.getResources(), drawableId)));
	}

	@Test
	public void mapScreenOpens() {
		assertShows(R.id.map, R.drawable.map);
		assertShows(R.id.map_text, R.drawable.map_text);
		// The overlay is fully transparent, yet the tap tests rely on it receiving touches.
		assertEquals(0f, activity.findViewById(R.id.spot).getAlpha(), 0f);
	}

	/** Taps the overlay's pixel (x, y) and returns the titles of the dialogs that open. */
	private List<String> tap(float x, float y) {
		ImageView spot = (ImageView) activity.findViewById(R.id.spot);
		float[] point = {x, y};
		spot.getImageMatrix().mapPoints(point);
		spot.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, point[0], point[1], 0));
		// The dialogs shown so far in the test are collected, in the order they were shown.
		return ShadowDialog.getShownDialogs().stream()
				.map(dialog -> shadowOf((AlertDialog) dialog).getTitle().toString()).collect(Collectors.toList());
	}

	@Test
	public void tapOnRegionOpensItsReportDialog() {
		assertEquals(Arrays.asList("Kesatuan Polres Gresik"), tap(20, 20));
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(shadowOf(dialog).getMessage().toString()
				.matches("Laporan A: \\d{1,2}\nLaporan B: \\d{1,2}\nLaporan Kehilangan: \\d{1,2}"));
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		// Runs the pending main-looper work so the dismissal takes effect before isShowing is
		// checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void sharedColourOpensKabupatenAndKota() {
		// One tap on a shared colour opens two dialogs, expected in this order.
		assertEquals(Arrays.asList("Kesatuan Polres Mojokerto", "Kesatuan Polres Mojokerto Kota"), tap(60, 20));
	}

	@Test
	public void tapOnSeaOpensNone() {
		assertTrue(tap(5, 5).isEmpty());
	}
}
