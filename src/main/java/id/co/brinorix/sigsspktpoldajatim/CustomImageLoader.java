package id.co.brinorix.sigsspktpoldajatim;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;

// Shows an image given by uri in an ImageView; "drawable://<resource id>" is the form the app uses.
public class CustomImageLoader {
	private Context context;

	public CustomImageLoader(Context context) {
		this.context = context;
	}

	public void displayImage(String uri, ImageView imageView) {
		int id = Integer.parseInt(uri.substring("drawable://".length()));
		imageView.setImageDrawable(ContextCompat.getDrawable(this.context, id));
	}
}
