/*
 * Displays a map and, when the invisible hotspot overlay is touched, reads the colour of the pixel
 * under the finger and looks it up in a colour table. Each match opens a dialog. The colour table
 * and the string array loaded into kota run in parallel, so the index of a matched colour picks
 * the name shown in the dialog title. The three figures in the dialog are random numbers, made
 * fresh on each tap.
 */
package id.co.brinorix.sigsspktpoldajatim;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import java.util.Random;

public class MainActivity extends AppCompatActivity {
	private ImageView spot, imageMap, imageText;
	private CustomImageLoader imageLoader;
	private String[] kota;

	private int[] mapInt = {
			R.drawable.map_gresik,
			R.drawable.map_sidoarjo,
			R.drawable.map_mojokerto,
			R.drawable.map_jombang,
			R.drawable.map_sampang,

			R.drawable.map_pamekasan,
			R.drawable.map_sumenep,
			R.drawable.map_bangkalan,
			R.drawable.map_bondowoso,
			R.drawable.map_banyuwangi,

			R.drawable.map_jember,
			R.drawable.map_malang,
			R.drawable.map_lumajang,
			R.drawable.map_kediri,
			R.drawable.map_nganjuk,

			R.drawable.map_tulungagung,
			R.drawable.map_trenggalek,
			R.drawable.map_madiun,
			R.drawable.map_ngawi,
			R.drawable.map_magetan,

			R.drawable.map_ponorogo,
			R.drawable.map_pacitan,
			R.drawable.map_bojonegoro,
			R.drawable.map_tuban,
			R.drawable.map_lamongan,

			R.drawable.map_situbondo,
			R.drawable.map_surabaya,
			R.drawable.map_mojokerto,
			R.drawable.map_malang,
			R.drawable.map_pasuruan,

			R.drawable.map_probolinggo,
			R.drawable.map_blitar,
			R.drawable.map_kediri,
			R.drawable.map_madiun
	};

	/**
	 * Each entry is compared with the absolute value of the touched pixel, so entries are stored
	 * in that form. Index i pairs with kota[i], so the kabupaten_kota array needs at least these
	 * 34 entries.
	 */
	private int[] bitcolor = {
			// GRESIK
			135680,
			// SIDOARJO
			26266,
			// MOJOKERTO KAB
			7886485,
			// JOMBANG
			1452437,
			// SAMPANG
			3386112,

			// PAMEKASAN
			11848159,
			// SUMENEP
			24064,
			// BANGKALAN
			8388576,
			// BONDOWOSO
			1758384,
			// BANYUWANGI
			10646872,

			// JEMBER
			1890762,
			// MALANG KAB
			7250813,
			// LUMAJANG
			5978567,
			// KEDIRI KAB
			11840736,
			// NGANJUK
			7883,

			// TULUNGAGUNG
			7490048,
			// TRENGGALEK
			12768481,
			// MADIUN KAB
			10027264,
			// NGAWI
			12057081,
			// MAGETAN
			16760283,

			// PONOROGO
			7722014,
			// PACITAN
			16776961,
			// BOJONEGORO
			736574,
			// TUBAN
			16744449,
			// LAMONGAN
			9535616,

			//SITUBONDO
			16640,
			// SURABAYA
			5952982,
			// MOJOKERTO KOTA
			7886485,
			// MALANG KOTA
			7250813,
			// PASURUAN KOTA
			3304075,

			// PROBOLINGGO KOTA
			6723892,
			// BLITAR KOTA
			16744448,
			// KEDIRI KOTA
			11840736,
			// MADIUN KOTA
			10027264

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		imageLoader = new CustomImageLoader(this);
		this.spot = (ImageView) findViewById(R.id.spot);
		// Alpha 0 hides the overlay while it still receives touches, so the hotspot colours stay
		// invisible under the map.
		this.spot.setAlpha(0.0f);
		kota = this.getResources().getStringArray(R.array.kabupaten_kota);
		this.imageMap = (ImageView) findViewById(R.id.map);
		this.imageText = (ImageView) findViewById(R.id.map_text);

		this.imageLoader.displayImage("drawable://" + R.drawable.map, this.imageMap);
		this.imageLoader.displayImage("drawable://" + R.drawable.map_text, this.imageText);

		this.spot.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent event) {
				int evX = (int)event.getX();
				int evY = (int)event.getY();
				System.out.println("x: " + evX + " | y: " + evY);
				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						// Example: a pixel read as -135680 becomes 135680 after the abs step and
						// matches index 0. The dialog title is then built from kota[0].
						int touchColor = getHotspotColor(evX, evY);
						touchColor = Math.abs(touchColor);
						eksekusiBitmap(touchColor);
						break;
					default:
						break;
				}

				// Returning false leaves the event unconsumed. Only ACTION_DOWN is acted on, so
				// later events of the gesture are not needed here.
				return false;
			}
		});
	}

	// Reads the pixel colour of the (invisible) hotspot overlay at the touched point
	private int getHotspotColor(int x, int y) {
		this.spot.setDrawingCacheEnabled(true);
		// The pixel comes from the overlay's own rendered drawing cache, so x and y are relative
		// to the overlay view. getPixel throws if either falls outside the bitmap.
		Bitmap hotspots = Bitmap.createBitmap(this.spot.getDrawingCache());
		this.spot.setDrawingCacheEnabled(false);
		return hotspots.getPixel(x, y);
	}

	private void eksekusiBitmap(int color) {

		// The loop does not stop at the first match. A colour listed twice, such as 7886485 at
		// indexes 2 and 27, opens two dialogs, one for each name.
		for (int i = 0; i < this.bitcolor.length; i++) {
			if (color == this.bitcolor[i]) {
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				// Each report count is a new value from 0 to 99 that is not stored, so reopening a
				// region shows different numbers.
				final int laporanA = new Random().nextInt(100);
				final int laporanB = new Random().nextInt(100);
				final int laporanKehilangan = new Random().nextInt(100);
				builder.setMessage("Laporan A: " + laporanA+"\n"
						+"Laporan B: "+laporanB+"\n"
						+"Laporan Kehilangan: "+laporanKehilangan)
						.setTitle("Kesatuan Polres " + this.kota[i])
						.setNegativeButton("Ok", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int id) {
								dialog.dismiss();
							}
						});
				builder.create();
				builder.show();
			}
		}
	}
}
