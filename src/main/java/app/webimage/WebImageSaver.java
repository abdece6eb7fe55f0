/*
 * Long-press handler for a WebView that saves the pressed image into the public DCIM folder.
 * onLongClick passes only WebView events to handleLongClick. handleLongClick consumes only image
 * hit results: without the permission it shows a toast, otherwise it opens a confirmation dialog.
 * When the user confirms, saveImage takes the hit result's extra string, splits it, Base64-decodes
 * the second part into a bitmap and writes that as a JPEG. It then sends a broadcast carrying the
 * file's uri. Each success or failure is reported to the user by a toast.
 */
package app.webimage;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.util.Base64;
import android.view.View;
import android.webkit.WebView;
import android.widget.Toast;

import com.blankj.utilcode.util.PermissionUtils;

import app.strings.StringLookup;

import java.io.File;
import java.io.FileOutputStream;

import app.core.AppContext;

import app.ui.ConfirmDialogBuilder;

/**
 * webview长按图片下载
 **/
public class WebImageSaver implements View.OnLongClickListener{

    private WebView webView;

    public WebImageSaver(WebView webView) {
        this.webView = webView;
        // The constructor makes the WebView long-clickable but does not register this object as
        // its listener.
        this.webView.setLongClickable(true);
    }
    /**
     * 保存图片
     * */
    private void saveHitImage(WebView.HitTestResult hitTestResult){
        saveImage(hitTestResult);
    }

    /**
     * 处理长按
     * */
    private boolean handleLongClick(WebView webView){
        WebView.HitTestResult hitTestResult =
            webView.getHitTestResult();
        // Returning false for other hit types leaves the press unconsumed, so the WebView's
        // default handling still runs.
        if(hitTestResult.getType() != WebView.HitTestResult.IMAGE_TYPE &&
            hitTestResult.getType() != WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
            return false;
        }
        if(!PermissionUtils.isGranted(StringLookup.get(""))){
            Toast.makeText(AppContext.getContext(), StringLookup.get(""), Toast.LENGTH_SHORT).show();
            // The press is consumed even when permission is missing, right after the toast.
            return true;
        }
        // The OK callback captures the hit result read at press time, so the saved image is the
        // one under the finger when the press happened.
        new ConfirmDialogBuilder(webView.getContext())
            .setTitle(StringLookup.get(""))
            .setContent(StringLookup.get(""))
            .setOkText(StringLookup.get(""))
            .setCancelText(StringLookup.get(""))
            .setOkCallback(()->saveHitImage(hitTestResult))
            .show();
        return true;
    }

    private void saveImage(WebView.HitTestResult hitTestResult) {
        String picPath;
        Bitmap bitmap;
        File imageFile;
        FileOutputStream out = null;
        try {
            picPath = hitTestResult.getExtra();
            // The current time in milliseconds prefixes the file name, so saves made in different
            // milliseconds get different files.
            String fileName = System.currentTimeMillis() + StringLookup.get("");
            // Only element [1] of the split is decoded. A null extra or a string without the
            // separator throws, and the catch below turns that into a toast.
            byte[] b = Base64.decode(picPath.split(StringLookup.get(""))[1], Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(b, 0, b.length);
            // decodeByteArray returns null when the bytes are not a decodable image.
            if (bitmap == null) {
                Toast.makeText(AppContext.getContext(), StringLookup.get(""), Toast.LENGTH_SHORT).show();
                return;
            }
            imageFile = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DCIM), fileName);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(AppContext.getContext(), StringLookup.get(""), Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            out = new FileOutputStream(imageFile);
            // Quality 100 is the highest JPEG quality.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            // The finally block closes again to cover the failure path; closing an already closed
            // FileOutputStream has no effect.
            out.close();
            AppContext.getContext().sendBroadcast(new Intent(StringLookup.get(""), Uri.fromFile(imageFile)));
            Toast.makeText(AppContext.getContext(), StringLookup.get(""), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(AppContext.getContext(), StringLookup.get(""), Toast.LENGTH_SHORT).show();
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(AppContext.getContext(), StringLookup.get(""), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public boolean onLongClick(View view) {
        // Long presses on any other view are not consumed.
        if(view instanceof WebView){
            return handleLongClick((WebView)view);
        }
        return false;
    }
}
