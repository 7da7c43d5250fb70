package util;

import android.widget.ImageView;

import com.squareup.picasso.Picasso;

/**
 * Loads pictures from the network into image views (Picasso).
 */
public class ImageManager {
    private static final ImageManager IMAGE_MANAGER = new ImageManager();

    public static ImageManager getInstance() {
        return IMAGE_MANAGER;
    }

    /**
     * An empty url leaves the view as it is.
     */
    public void loadImage(String url, ImageView imageView) {
        if (!StringUtils.isEmpty(url)) {
            Picasso.with(imageView.getContext()).load(url).into(imageView);
        }
    }
}
