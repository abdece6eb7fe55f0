/*
 * Lottie content bundled as an app asset. display points the view at an images folder and a JSON
 * file, both formed by appending fixed suffixes to assetName, and then starts playback.
 */
package app.media.view;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;

import app.strings.StringLookup;

import java.text.MessageFormat;

public class JsonAssetContent extends JsonAnimContent {
	private final String assetName;

	public JsonAssetContent(String assetName) {
		this.assetName = assetName;
	}

	@Override
	public String getDescription() {
		return MessageFormat.format(StringLookup.get(""), assetName);
	}

	@Override
	public void display(LottieAnimationView v) {
		v.setImageAssetsFolder(assetName + StringLookup.get(""));
		v.setAnimation(assetName + StringLookup.get(""));
		// Playback repeats as the view's repeat count allows; LottieMediaView sets it to -1.
		v.playAnimation();
	}

	@NonNull
	@Override
	public String toString() {
		return StringLookup.get("") + assetName + "'}";
	}
}
