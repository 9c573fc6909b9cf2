package ads.vast;

import java.util.ArrayList;
import java.util.List;

import ads.vast.common.models.ImageData;

public class InterstitialImageCreative extends AdCreative {

    public final List<ImageData> portraitImages = new ArrayList<>();
    public final List<ImageData> landscapeImages = new ArrayList<>();

    public static InterstitialImageCreative create() {
        return new InterstitialImageCreative();
    }

    /**
     * Files the image by its shape: wider than high goes to landscape, else portrait.
     */
    public void addImage(ImageData image) {
        if (image.width > image.height) {
            landscapeImages.add(image);
        } else {
            portraitImages.add(image);
        }
    }
}
