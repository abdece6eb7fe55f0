/*
 * Binds the sign result layout to typed fields. inflate inflates activity_sign_result and hands
 * the root to bind, which finds fifteen required views in a fixed order and throws on the first
 * one missing. The result gives screens direct access to the title bar, the stick's text fields,
 * the bottom line, the boutique image, the save and close buttons and the inner result layout.
 */
package client.app.feature.main;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class SignResultBinding implements ViewBinding {
  /**
   * The inflated root, exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final TitleBar titleBar;
  @NonNull
  public final TextView signText;
  @NonNull
  public final TextView signOrderText;
  @NonNull
  public final TextView signTitleText;
  /**
   * The verse is shown across two views, qianwenFirstText and qianwenSecondText, though SignResult
   * carries it as one string.
   */
  @NonNull
  public final TextView qianwenFirstText;
  @NonNull
  public final TextView qianwenSecondText;
  @NonNull
  public final TextView shiText;
  @NonNull
  public final TextView jieText;
  @NonNull
  public final TextView xianjiText;
  @NonNull
  public final TextView dianguText;
  /**
   * A SignBottomView, so callers set its text by string resource name, and it hides itself when no
   * such string exists.
   */
  @NonNull
  public final SignBottomView bottomView;
  @NonNull
  public final ImageView boutiqueImage;
  @NonNull
  public final TextView saveButton;
  @NonNull
  public final TextView closeButton;
  /**
   * An inner LinearLayout, separate from the root returned by getRoot.
   */
  @NonNull
  public final LinearLayout resultLayout;
  /**
   * Only bind calls this, and only after every view was found, so no field is ever null.
   */
  private SignResultBinding(@NonNull LinearLayout rootView,
      @NonNull TitleBar titleBar,
      @NonNull TextView signText,
      @NonNull TextView signOrderText,
      @NonNull TextView signTitleText,
      @NonNull TextView qianwenFirstText,
      @NonNull TextView qianwenSecondText,
      @NonNull TextView shiText,
      @NonNull TextView jieText,
      @NonNull TextView xianjiText,
      @NonNull TextView dianguText,
      @NonNull SignBottomView bottomView,
      @NonNull ImageView boutiqueImage,
      @NonNull TextView saveButton,
      @NonNull TextView closeButton,
      @NonNull LinearLayout resultLayout) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.signText = signText;
    this.signOrderText = signOrderText;
    this.signTitleText = signTitleText;
    this.qianwenFirstText = qianwenFirstText;
    this.qianwenSecondText = qianwenSecondText;
    this.shiText = shiText;
    this.jieText = jieText;
    this.xianjiText = xianjiText;
    this.dianguText = dianguText;
    this.bottomView = bottomView;
    this.boutiqueImage = boutiqueImage;
    this.saveButton = saveButton;
    this.closeButton = closeButton;
    this.resultLayout = resultLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  public static SignResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SignResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added by hand, so bind always receives the layout root
    // rather than the parent. attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_sign_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SignResultBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the return and falls through to the error, with id holding
    // the missing view. When several views are missing, the first in this order is reported: a
    // missing title bar is named even if the close button is also absent.
    missingId: {
      id = R.id.sign_title_bar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.sign_text;
      TextView signText = rootView.findViewById(id);
      if (signText == null) {
        break missingId;
      }

      id = R.id.sign_order_text;
      TextView signOrderText = rootView.findViewById(id);
      if (signOrderText == null) {
        break missingId;
      }

      id = R.id.sign_title_text;
      TextView signTitleText = rootView.findViewById(id);
      if (signTitleText == null) {
        break missingId;
      }

      id = R.id.sign_qianwen_first_text;
      TextView qianwenFirstText = rootView.findViewById(id);
      if (qianwenFirstText == null) {
        break missingId;
      }

      id = R.id.sign_qianwen_second_text;
      TextView qianwenSecondText = rootView.findViewById(id);
      if (qianwenSecondText == null) {
        break missingId;
      }

      id = R.id.sign_shi_text;
      TextView shiText = rootView.findViewById(id);
      if (shiText == null) {
        break missingId;
      }

      id = R.id.sign_jie_text;
      TextView jieText = rootView.findViewById(id);
      if (jieText == null) {
        break missingId;
      }

      id = R.id.sign_xianji_text;
      TextView xianjiText = rootView.findViewById(id);
      if (xianjiText == null) {
        break missingId;
      }

      id = R.id.sign_diangu_text;
      TextView dianguText = rootView.findViewById(id);
      if (dianguText == null) {
        break missingId;
      }

      id = R.id.sign_bottom_view;
      SignBottomView bottomView = rootView.findViewById(id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.sign_boutique_image;
      ImageView boutiqueImage = rootView.findViewById(id);
      if (boutiqueImage == null) {
        break missingId;
      }

      id = R.id.sign_save_button;
      TextView saveButton = rootView.findViewById(id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.sign_close_button;
      TextView closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.sign_result_layout;
      LinearLayout resultLayout = rootView.findViewById(id);
      if (resultLayout == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root throws
      // ClassCastException.
      return new SignResultBinding((LinearLayout) rootView, titleBar, signText, signOrderText,
          signTitleText, qianwenFirstText, qianwenSecondText, shiText, jieText, xianjiText,
          dianguText, bottomView, boutiqueImage, saveButton, closeButton, resultLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException message holds the full resource name, so a missing save button is
    // named by a name ending in id/sign_save_button.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
