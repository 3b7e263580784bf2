package ads.size

/** Works out a banner size when asked. */
interface SizeProvider {
    suspend fun create(): BannerSize
}
