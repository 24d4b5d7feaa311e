/*
 * A RequestBuilder subclass whose overrides each call the superclass method of the same name and
 * cast the result back to GlideRequestBuilder. Chained calls therefore keep this type and its
 * TranscodeType instead of falling back to the plain RequestBuilder. GlideRequestManager.as is
 * where instances come from, passing its own Glide, itself and its context. Each cast succeeds
 * only when the superclass call returns an instance of this class; any other object makes it throw
 * ClassCastException at the call site.
 */
package di.glide;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import h3.a_2;

public class GlideRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> {

    /**
     * Package-private, so only classes in di.glide can build one; transcodeClass fixes the
     * TranscodeType the builder produces.
     */
    GlideRequestBuilder(Glide glide, RequestManager requestManager,
                        Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> e(a_2 diskCacheStrategy) {
        return (GlideRequestBuilder<TranscodeType>) super.e(diskCacheStrategy);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> f(com.bumptech.glide.load.resource.bitmap.m downsampleStrategy) {
        return (GlideRequestBuilder<TranscodeType>) super.f(downsampleStrategy);
    }

    /**
     * Takes any Object, unlike the String overload of load below; both return this builder type in
     * the same way.
     */
    @Override
    public GlideRequestBuilder<TranscodeType> r0(Object model) {
        return (GlideRequestBuilder<TranscodeType>) super.r0(model);
    }

    /**
     * The String overload is overridden separately, because without it a call on a String argument
     * would resolve to the superclass return type and break chaining on GlideRequestBuilder.
     */
    @Override
    public GlideRequestBuilder<TranscodeType> load(String string) {
        return (GlideRequestBuilder<TranscodeType>) super.load(string);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> K() {
        return (GlideRequestBuilder<TranscodeType>) super.K();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> L() {
        return (GlideRequestBuilder<TranscodeType>) super.L();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> M() {
        return (GlideRequestBuilder<TranscodeType>) super.M();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> P(int width, int height) {
        return (GlideRequestBuilder<TranscodeType>) super.P(width, height);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> Q(int placeholderId) {
        return (GlideRequestBuilder<TranscodeType>) super.Q(placeholderId);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> R(com.bumptech.glide.g_2 priority) {
        return (GlideRequestBuilder<TranscodeType>) super.R(priority);
    }

    /**
     * Y ties the option's type parameter to the value's, so passing a value of the wrong type for
     * the given option fails to compile.
     */
    @Override
    public <Y> GlideRequestBuilder<TranscodeType> V(e3.f_2<Y> option, Y value) {
        return (GlideRequestBuilder<TranscodeType>) super.V(option, value);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> W(e3.e_2 key) {
        return (GlideRequestBuilder<TranscodeType>) super.W(key);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> X(float sizeMultiplier) {
        return (GlideRequestBuilder<TranscodeType>) super.X(sizeMultiplier);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> Y(boolean skipMemoryCache) {
        return (GlideRequestBuilder<TranscodeType>) super.Y(skipMemoryCache);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> a0(e3.k_2<Bitmap> transformation) {
        return (GlideRequestBuilder<TranscodeType>) super.a0(transformation);
    }

    /**
     * The transition options must accept TranscodeType or a supertype, which the ? super bound
     * enforces at compile time.
     */
    @Override
    public GlideRequestBuilder<TranscodeType> v0(com.bumptech.glide.k_2<?, ? super TranscodeType> transitionOptions) {
        return (GlideRequestBuilder<TranscodeType>) super.v0(transitionOptions);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> d0(boolean isTransformationRequired) {
        return (GlideRequestBuilder<TranscodeType>) super.d0(isTransformationRequired);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> e0(w3.e_2<TranscodeType> targetListener) {
        return (GlideRequestBuilder<TranscodeType>) super.e0(targetListener);
    }

    /**
     * The wildcard accepts options of any self type, including GlideRequestOptions.
     */
    @Override
    public GlideRequestBuilder<TranscodeType> a(w3.a_2<?> requestOptions) {
        return ((GlideRequestBuilder<TranscodeType>) super.a(requestOptions));
    }

    /**
     * The cast requires super.clone to return an instance of this class, which a copy made through
     * Object.clone is, since it keeps the runtime class.
     */
    @Override
    public GlideRequestBuilder<TranscodeType> clone() {
        return (GlideRequestBuilder<TranscodeType>) super.clone();
    }

    /**
     * The argument is a Class of any type and does not change this builder's TranscodeType.
     */
    @Override
    public GlideRequestBuilder<TranscodeType> d(Class<?> transcodeClass) {
        return (GlideRequestBuilder<TranscodeType>) super.d(transcodeClass);
    }

}
