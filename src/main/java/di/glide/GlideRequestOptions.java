/*
 * A final subclass of w3.f_2 whose overrides call the superclass method of the same name and cast
 * the result to GlideRequestOptions. Chained option calls therefore keep this type.
 * GlideRequestManager.u relies on it by creating a new GlideRequestOptions and passing foreign
 * options through a before handing the result to its superclass. Each cast holds only while the
 * superclass call returns an instance of this class, for example the receiver itself.
 */
package di.glide;

import android.graphics.Bitmap;

import w3.a_2;

public final class GlideRequestOptions extends w3.f_2 {

    /**
     * GlideRequestManager.u calls this on a fresh instance, so this cast must succeed there for
     * any options it receives.
     */
    @Override
    public GlideRequestOptions a(a_2<?> options) {
        return (GlideRequestOptions) super.a(options);
    }

    @Override
    public GlideRequestOptions b() {
        return (GlideRequestOptions) super.b();
    }

    /**
     * A copy made through Object.clone keeps the runtime class, which is what lets the cast
     * succeed.
     */
    @Override
    public GlideRequestOptions clone() {
        return (GlideRequestOptions) super.clone();
    }

    @Override
    public GlideRequestOptions d(Class<?> decodeClass) {
        return (GlideRequestOptions) super.d(decodeClass);
    }

    @Override
    public GlideRequestOptions e(h3.a_2 diskCacheStrategy) {
        return (GlideRequestOptions) super.e(diskCacheStrategy);
    }

    @Override
    public GlideRequestOptions f(com.bumptech.glide.load.resource.bitmap.m downsample) {
        return (GlideRequestOptions) super.f(downsample);
    }

    @Override
    public GlideRequestOptions J() {
        return (GlideRequestOptions) super.J();
    }

    @Override
    public GlideRequestOptions K() {
        return (GlideRequestOptions) super.K();
    }

    @Override
    public GlideRequestOptions L() {
        return (GlideRequestOptions) super.L();
    }

    @Override
    public GlideRequestOptions M() {
        return (GlideRequestOptions) super.M();
    }

    @Override
    public GlideRequestOptions P(int width, int height) {
        return (GlideRequestOptions) super.P(width, height);
    }

    @Override
    public GlideRequestOptions Q(int resourceId) {
        return (GlideRequestOptions) super.Q(resourceId);
    }

    @Override
    public GlideRequestOptions R(com.bumptech.glide.g_2 priority) {
        return (GlideRequestOptions) super.R(priority);
    }

    /**
     * Y links the option's type to the value's, so a mismatched value fails to compile.
     */
    @Override
    public <Y> GlideRequestOptions V(e3.f_2<Y> option, Y y) {
        return (GlideRequestOptions) super.V(option, y);
    }

    @Override
    public GlideRequestOptions W(e3.e_2 key) {
        return (GlideRequestOptions) super.W(key);
    }

    @Override
    public GlideRequestOptions X(float sizeMultiplier) {
        return (GlideRequestOptions) super.X(sizeMultiplier);
    }

    @Override
    public GlideRequestOptions Y(boolean skipMemoryCache) {
        return (GlideRequestOptions) super.Y(skipMemoryCache);
    }

    @Override
    public GlideRequestOptions a0(e3.k_2<Bitmap> transformation) {
        return (GlideRequestOptions) super.a0(transformation);
    }

    @Override
    public GlideRequestOptions d0(boolean isTransformationRequired) {
        return (GlideRequestOptions) super.d0(isTransformationRequired);
    }
}
