/*
 * Loads an image from a string location into an ImageView with Glide, tied to the view's context.
 */
package app.util2;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class ImageLoader {

    public static  void loadImage(ImageView imageView, String imageurl) {

        Glide.with(imageView.getContext()).load(imageurl).into(imageView);


    }
}
