// Stand-in for ss.com.bannerslider.viewholder.ImageSlideViewHolder (banner slider library, not served
// by any registry): the image view of one slide.
package ss.com.bannerslider.viewholder;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class ImageSlideViewHolder {

    private final ImageView imageView;

    public ImageSlideViewHolder(ImageView imageView) {
        this.imageView = imageView;
    }

    /** Shows the image at this file path or URL. */
    public void bindImageSlide(String imageUrl) {
        Glide.with(imageView.getContext()).load(imageUrl).into(imageView);
    }
}
