/*
 * onCreate inflates the layout through ViewInflater and builds the binding by reflection on the
 * subclass's type argument. View models come either from the activity's own store or from one
 * store shared across the process. Permission requests wait by request code until their result
 * picks one of three callbacks, and every activity result goes to every registered callback.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.SparseArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import app.core.ActivityViewModelProvider;
import app.core.ViewInflater;
import app.toolkit.callback.ActivityResultCallback;
import kotlin.jvm.functions.Function0;

/**
 * The base of the app's screens: the layout named by the class's {@code @LayoutId} or {@code @ViewLayout},
 * its binding, view models at activity and application scope, permission requests and activity results.
 */
public class BaseActivity<B> extends AppCompatActivity implements ActivityViewModelProvider {

    /**
     * Because this store is static, every activity asking for an application-scope view model gets
     * the same instance of a class for the life of the process; nothing here clears it.
     */
    private static final ViewModelStore APPLICATION_VIEW_MODELS = new ViewModelStore();

    private final List<ActivityResultCallback<Integer, Integer, Intent>> resultCallbacks = new ArrayList<>();
    /**
     * Holds pending requests by request code. Both request methods write here and the result
     * handler removes the entry, so a caller's code that equals a generated one replaces the
     * earlier request.
     */
    private final SparseArray<PermissionRequest> permissionRequests = new SparseArray<>();
    /**
     * Codes made by requestPermissions start at 1 and grow by one per request.
     */
    private int nextRequestCode = 1;
    private B binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = ViewInflater.INSTANCE.inflate(this, getLayoutInflater(), findViewById(android.R.id.content));
        // When ViewInflater gives no view, the content stays unset and binding stays null, leaving
        // the subclass to set its own content.
        if (root != null) {
            setContentView(root);
            binding = bindTypeArgument(this, BaseActivity.class, root);
        }
    }

    /**
     * The binding class that the owner's class gives {@code base} as type argument, bound through its static
     * {@code bind(View)}; null without one.
     */
    @SuppressWarnings("unchecked")
    static <T> T bindTypeArgument(Object owner, Class<?> base, View root) {
        Class<?> type = owner.getClass();
        // Climbs to the class that extends base directly; with Foo extends
        // BaseActivity<FooBinding>, that class is Foo and its argument is FooBinding.
        while (type.getSuperclass() != base) {
            type = type.getSuperclass();
        }
        Type superType = type.getGenericSuperclass();
        if (!(superType instanceof ParameterizedType)) {
            return null;
        }
        Type argument = ((ParameterizedType) superType).getActualTypeArguments()[0];
        // A type variable stops here: with Bar extends Mid<BarBinding> and Mid<T> extends
        // BaseActivity<T>, the argument read from Mid is T, so the result is null.
        if (!(argument instanceof Class)) {
            return null;
        }
        try {
            // The static bind(View) is invoked with a null receiver; a class lacking it, or a bind
            // that throws, gives null.
            return (T) ((Class<?>) argument).getMethod("bind", View.class).invoke(null, root);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    public B getBinding() {
        return binding;
    }

    public Activity getActivity() {
        return this;
    }

    public Context getContext() {
        return this;
    }

    /** Called when the page should show fresh data. */
    public void onPageRefresh() {
    }

    @Override
    public <T extends ViewModel> T getViewModelAtActivity(Class<T> vmClass) {
        // The activity is the store owner, so repeated calls return the same instance per class,
        // and that instance outlives configuration changes.
        return new ViewModelProvider(this).get(vmClass);
    }

    @Override
    public <T extends ViewModel> T getViewModelAtApplication(Class<T> vmClass) {
        // The factory builds AndroidViewModel subclasses with the Application and other classes
        // through their no-argument constructor.
        return new ViewModelProvider(APPLICATION_VIEW_MODELS,
                ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication())).get(vmClass);
    }

    public static boolean hasPermissions(String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(WeatherApp.get(), permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** Runs onGranted once all the permissions are held (asking for them if needed), else onDenied. */
    public void requestPermissions(Function0<?> onGranted, Function0<?> onDenied, String... permissions) {
        // When everything is already granted, onGranted runs at once and no request is stored.
        if (hasPermissions(permissions)) {
            onGranted.invoke();
            return;
        }
        int requestCode = nextRequestCode++;
        permissionRequests.put(requestCode, new PermissionRequest(onGranted, onDenied, null));
        ActivityCompat.requestPermissions(this, permissions, requestCode);
    }

    /**
     * True when the permissions are held. Otherwise asks for them under requestCode and returns false:
     * granted runs onGranted; denied runs onDenied, or, once the user asked not to be asked again,
     * runs onOpenSettings and opens the app's settings page, whose result comes back under requestCode.
     */
    public boolean ensurePermission(Function0<?> onGranted, Function0<?> onDenied, Runnable onOpenSettings,
                                    int requestCode, String... permissions) {
        // When the permissions are held, nothing is stored and no callback runs; the caller acts
        // on true itself.
        if (hasPermissions(permissions)) {
            return true;
        }
        permissionRequests.put(requestCode, new PermissionRequest(onGranted, onDenied, onOpenSettings));
        ActivityCompat.requestPermissions(this, permissions, requestCode);
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionRequest request = permissionRequests.get(requestCode);
        if (request == null) {
            return;
        }
        // The entry is removed before any callback runs, so a callback may ask again under the
        // same code.
        permissionRequests.remove(requestCode);
        // An empty result, as from an interrupted request, starts as not granted and can never
        // reach the settings branch.
        boolean granted = grantResults.length > 0;
        boolean askAgain = false;
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                granted = false;
                // Example: results [GRANTED, DENIED] with no rationale for the second give granted
                // false and askAgain false, so onOpenSettings runs when set; with a rationale,
                // onDenied runs.
                askAgain |= ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i]);
            }
        }
        if (granted) {
            request.onGranted.invoke();
        } else if (request.onOpenSettings != null && grantResults.length > 0 && !askAgain) {
            request.onOpenSettings.run();
            // The settings result returns through onActivityResult under the same requestCode, so
            // callbacks added with addActivityResultCallback see it.
            startActivityForResult(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", getPackageName(), null)), requestCode);
        } else {
            // Requests from requestPermissions carry no onOpenSettings, so a refusal there always
            // ends here.
            request.onDenied.invoke();
        }
    }

    public void addActivityResultCallback(ActivityResultCallback<Integer, Integer, Intent> callback) {
        resultCallbacks.add(callback);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Iterating a copy lets a callback add callbacks during dispatch. Callbacks are never
        // removed and each one sees every result, so each must check the request code itself.
        for (ActivityResultCallback<Integer, Integer, Intent> callback : new ArrayList<>(resultCallbacks)) {
            callback.call(requestCode, resultCode, data);
        }
    }

    private static class PermissionRequest {
        final Function0<?> onGranted;
        final Function0<?> onDenied;
        final Runnable onOpenSettings;

        PermissionRequest(Function0<?> onGranted, Function0<?> onDenied, Runnable onOpenSettings) {
            this.onGranted = onGranted;
            this.onDenied = onDenied;
            this.onOpenSettings = onOpenSettings;
        }
    }
}
