package app.images.crops

import android.net.Uri
import coil.ImageLoader
import coil.fetch.FetchResult
import coil.fetch.Fetcher
import coil.request.Options
import coil.size.Dimension
import com.sky.sport.images.domain.ConstraintAspectRatio
import com.sky.sport.images.ext.findClosest
import sport.common.domain.ConfigState
import app.images.ImageFetcher as CropListFetcher

/**
 * Coil fetcher factory for tile images: asks the image server at [serverURL] for the image's crop
 * list ("serverURL?url=IMAGE"), takes the widest crop of [aspectRatio] not wider than the size Coil
 * draws, and loads it from "serverURL/WIDTHxHEIGHT?url=IMAGE". Without a crop that fits (or
 * without a width to fit) the image is loaded as given, by the loader's next fetcher.
 */
class ImageFetcher(
    private val cropListFetcher: CropListFetcher,
    private val serverURL: String,
    private val aspectRatio: AspectRatio,
) : Fetcher.Factory<Uri> {

    override fun create(data: Uri, options: Options, imageLoader: ImageLoader): Fetcher? {
        val url = data.toString()
        // Crops themselves (on the image server) and non-web images go to the other fetchers.
        if (data.scheme != "http" && data.scheme != "https" || url.startsWith(serverURL)) return null
        val width = (options.size.width as? Dimension.Pixels)?.px ?: return null
        return Fetcher { fetchCrop(url, width, options, imageLoader) }
    }

    private suspend fun fetchCrop(url: String, width: Int, options: Options, imageLoader: ImageLoader): FetchResult? {
        val encoded = Uri.encode(url)
        val crops = cropListFetcher.fetchImage("$serverURL?url=$encoded")
        val ratio = if (aspectRatio == AspectRatio.SIXTEEN_BY_NINE) ConstraintAspectRatio.SIXTEEN_BY_NINE else ConstraintAspectRatio.FOUR_BY_THREE
        val (cropWidth, cropHeight) = if (crops is ConfigState.Success) crops.data.sizesOf(ratio).findClosest(width) else 0 to 0
        val target = if (cropWidth == 0) url else "$serverURL/${cropWidth}x$cropHeight?url=$encoded"
        // The fetchers after this one load the picked URL, so it is not asked again.
        val next = imageLoader.components.fetcherFactories.indexOfFirst { it.first === this } + 1
        return imageLoader.components.newFetcher(Uri.parse(target), options, imageLoader, next)?.first?.fetch()
    }
}
