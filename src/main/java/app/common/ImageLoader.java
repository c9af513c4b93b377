/*
 * Loads an image from a URL into an ImageView with Picasso and shows the optional progress bar
 * while the request runs. Both the success and the error callback hide the bar again, so it is
 * gone after either outcome. A null progress bar is skipped at every step.
 */
package app.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.squareup.picasso.Picasso;

import com.squareup.picasso.Callback;

public class ImageLoader
{
    public void loadImage(String url, ImageView imageView, final ProgressBar progressBar)
    {
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }

        Picasso.get()
                .load(url)
                .into(imageView, new Callback() {
                    @Override
                    public void onError(Exception e) {
                        if (progressBar != null) {
                            progressBar.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onSuccess() {
                        if (progressBar != null) {
                            progressBar.setVisibility(View.GONE);
                        }
                    }
                });
    }

}
