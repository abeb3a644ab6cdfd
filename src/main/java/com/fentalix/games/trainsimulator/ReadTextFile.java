/*
 * Downloads one text file in the background and turns it into one of the two link lists.
 * doInBackground appends every line from the first URL argument into text with no separators.
 * onPostExecute runs on the main thread, splits that text on "&", and replaces Splash_link when
 * isSplash is true, otherwise Exit_link.
 */
package com.fentalix.games.trainsimulator;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class ReadTextFile extends AsyncTask<String, Integer, Void> {

	public String text = "";
	public Activity context;
	public ProgressDialog pd;
	public ImageView imageView;
	public TextView txtview;
	public boolean isSplash;
	public AppActivity mStart;

	public ReadTextFile(AppActivity mStart, boolean splash, ImageView imageView){
		this.imageView = imageView;
		this.mStart = mStart;
		isSplash = splash;
	}

	@Override
	protected Void doInBackground(String... url) {

		HttpURLConnection urlConnection = null;
		try {
			urlConnection = (HttpURLConnection) new URL(url[0]).openConnection();

			InputStream in = urlConnection.getInputStream();

			BufferedReader bin = new BufferedReader(new InputStreamReader(in));

			while (true) {
				String line = bin.readLine();
				if (line == null)
					break;
				// Line breaks are dropped: a body of "a&\nb" becomes "a&b".
				text += line;
			}
			bin.close();

		} catch (Exception e) {
			// On failure the task is cancelled, so onPostExecute does not run and the lists keep
			// their contents.
			cancel(false);
			e.printStackTrace();
			if (pd != null) {
				pd.dismiss();
			}
		} finally {
			if (urlConnection != null) {
				urlConnection.disconnect();
			}
		}

		return null;
	}

	protected void onPostExecute(Void ignored) {

		// For example, "x&y" gives ["x","y"]; an empty body gives [""], one empty field; trailing
		// empty fields are removed, so "x&" gives ["x"].
		String[] result = text.split("&");

		if (isSplash) {

			// Cleared first so that a repeated download replaces the list rather than appending to
			// it.
			Constant.Splash_link.clear();
			for (int i = 0; i < result.length; i++) {
				Constant.Splash_link.add(result[i]);
			}

		}else {
			Constant.Exit_link.clear();

			for (int i = 0; i < result.length; i++) {
				Constant.Exit_link.add(result[i]);
			}
		}

	}

}
