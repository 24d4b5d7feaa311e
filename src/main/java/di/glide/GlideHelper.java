package di.glide;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;

/**
 * Each cast throws ClassCastException unless Glide returns a GlideRequests for the given
 * context, view or fragment.
 */
public final class GlideHelper {

    public static Glide getRetriever(Context context) {
        return Glide.get(context);
    }

    public static GlideRequests getManager(Context context) {
        return (GlideRequests) Glide.with(context);
    }

    public static GlideRequests getManager(View view) {
        return (GlideRequests) Glide.with(view);
    }

    public static GlideRequests getManager(Fragment fragment) {
        return (GlideRequests) Glide.with(fragment);
    }

}
