/*
 * Describes a load request by its app request and optional banner size, plus a fixed cache flag
 * and a fresh JsonProcessorChain per instance.
 */
package app.ads3

internal data class LoadParams(
    val appRequest: AppRequest,
    val bannerHeight: Int?,
    val bannerWidth: Int?,
) {
    val isCacheRequest = true
    /**
     * Declared outside the constructor, so the generated equals and copy ignore it, and each copy
     * gets a new chain.
     */
    val callbacks = JsonProcessorChain()

    // isCacheRequest takes part in hashing and printing, callbacks do not
    override fun hashCode(): Int {
        var result = appRequest.hashCode()
        result = result * 31 + (if (isCacheRequest) 1 else 0)
        result = result * 31 + (bannerHeight?.hashCode() ?: 0)
        result = result * 31 + (bannerWidth?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "LoadParams(appRequest=$appRequest, isCacheRequest=$isCacheRequest, bannerHeight=$bannerHeight, bannerWidth=$bannerWidth)"
    }
}
