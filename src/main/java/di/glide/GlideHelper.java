package di.glide;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;

/**
 * Each cast throws ClassCastException unless Glide returns a GlideRequestManager for the given
 * context, view or fragment.
 */
public final class GlideHelper {

    public static Glide getRetriever(Context context) {
        return Glide.get(context);
    }

    public static GlideRequestManager getManager(Context context) {
        return (GlideRequestManager) Glide.with(context);
    }

    public static GlideRequestManager getManager(View view) {
        return (GlideRequestManager) Glide.with(view);
    }

    public static GlideRequestManager getManager(Fragment fragment) {
        return (GlideRequestManager) Glide.with(fragment);
    }

}
