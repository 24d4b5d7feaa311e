package app.ui

import android.widget.ImageView
import coil.Coil
import coil.ImageLoader
import coil.decode.SvgDecoder
import coil.request.Disposable
import coil.request.ImageRequest

/**
 * Extension function to load an image from a URI into an ImageView using Coil.
 * 
 * @param uri The image URI to load.
 * @param imageLoader The ImageLoader instance. Defaults to the singleton image loader.
 * @return The Disposable of the enqueued request.
 */
fun ImageView.loadImage(
    uri: String?,
    imageLoader: ImageLoader = Coil.imageLoader(context)
): Disposable {
    // SvgDecoder is set on every request. The returned Disposable can cancel the load if the view
    // is reused.
    return imageLoader.enqueue(
        ImageRequest.Builder(context)
            .data(uri)
            .target(this)
            .decoder(SvgDecoder(context))
            .build()
    )
}
