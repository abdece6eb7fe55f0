/*
 * Lottie content stored on the filesystem under filePath. Its JSON file and images folder paths
 * are both formed by appending suffixes to filePath. The constructor prepares a
 * FileImageAssetDelegate on the images folder so that bitmaps the animation refers to are decoded
 * from disk. display installs that delegate, opens the JSON file, parses it asynchronously, and
 * then sets and plays the composition.
 */
package app.media.view;

import androidx.annotation.Nullable;

import com.airbnb.lottie.ImageAssetDelegate;
import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.OnCompositionLoadedListener;

import app.strings.StringLookup;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.text.MessageFormat;

public class JsonFileContent extends JsonAnimContent {
    private final String filePath;
    private ImageAssetDelegate assetDelegate;

    public JsonFileContent(String filePath) {
        this.filePath = filePath;
        // This string becomes the delegate's base path, and each asset file name is appended to it
        // directly.
        assetDelegate = new FileImageAssetDelegate(getImagesFolder());
    }

    private String getImagesFolder() {
        return this.filePath + StringLookup.get("");
    }

    private String getJsonPath() {
        return this.filePath + StringLookup.get("");
    }

    @Override
    public String getDescription() {
        return MessageFormat.format(StringLookup.get(""), filePath);
    }

    @Override
    public void display(final LottieAnimationView view) {
        view.setImageAssetDelegate(assetDelegate);
        FileInputStream fis = null;
        String jsonPath = getJsonPath();
        try {
            fis = new FileInputStream(jsonPath);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // If the JSON file is missing, the view is left as it was: nothing plays and no
            // composition-loaded listener fires.
            return;
        }
        LottieComposition.Factory.fromInputStream(fis, new OnCompositionLoadedListener() {
            @Override
            public void onCompositionLoaded(@Nullable LottieComposition composition) {
                // setComposition fires the view's composition-loaded listeners, which
                // LottieMediaView uses to swap visibility and report completion.
                view.setComposition(composition);
                view.playAnimation();
            }
        });
    }

    @Override
    public String toString() {
        return StringLookup.get("") + filePath + "'}";
    }
}
