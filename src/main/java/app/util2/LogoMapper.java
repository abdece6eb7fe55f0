package app.util2;

import androidx.core.content.ContextCompat;

import app.core.AppContext;

/**
 * The app's resources by id.
 */
public class LogoMapper {

    public static int getColor(int colorRes) {
        return ContextCompat.getColor(AppContext.getContext(), colorRes);
    }
}
