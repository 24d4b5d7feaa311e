/*
 * A RequestManager subclass that hands out GlideRequestBuilder instances. as builds one from the
 * inherited c and f fields, placed in the Glide and Context positions of the builder's
 * constructor. h, k and load cast the superclass results to that builder type. u ensures the
 * superclass only receives GlideRequestOptions.
 */
package di.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

public class GlideRequestManager extends RequestManager {

    public GlideRequestManager(Glide glide, t3.h_2 lifecycle,
                        t3.n_2 requestManagerTreeNode, Context context) {
        super(glide, lifecycle, requestManagerTreeNode, context);
    }

    @Override
    protected void u(w3.f_2 options) {
        // Options that are already GlideRequestOptions pass through as they are, so they are not
        // copied a second time.
        if (options instanceof GlideRequestOptions) {
            super.u(options);
        } else {
            // Update super to a flavor of Glide generated API options.
            super.u(new GlideRequestOptions().a(options));
        }
    }

    @Override
    public <ResourceType> GlideRequestBuilder<ResourceType> as(Class<ResourceType> resourceClass) {
        return new GlideRequestBuilder<>(c, this, resourceClass, f);
    }

    /**
     * The casts here succeed only if the superclass result is a GlideRequestBuilder, the type that
     * as returns.
     */
    @Override
    public GlideRequestBuilder<Bitmap> h() {
        return (GlideRequestBuilder<Bitmap>) super.h();
    }

    @Override
    public GlideRequestBuilder<Drawable> k() {
        return (GlideRequestBuilder<Drawable>) super.k();
    }

    @Override
    public GlideRequestBuilder<Drawable> load(String request) {
        return (GlideRequestBuilder<Drawable>) super.load(request);
    }

}
