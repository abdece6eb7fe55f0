package app.media.view;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.annotation.Nullable;

import com.airbnb.lottie.ImageAssetDelegate;
import com.airbnb.lottie.LottieImageAsset;

/**
 * A {@link ImageAssetDelegate} that loads images from the filesystem below a base path.
 */
public class FileImageAssetDelegate implements ImageAssetDelegate {
    private final String basePath; // Basepath must end with a "/"

    public FileImageAssetDelegate(String basePath) {
        this.basePath = basePath;
    }

    @Nullable
    @Override
    public Bitmap fetchBitmap(LottieImageAsset asset) {
        return BitmapFactory.decodeFile(basePath + asset.getFileName());
    }
}
