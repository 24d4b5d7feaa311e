package network

/** The services of the HTTP client behind the stored session's token, under the name the product cache uses. */
typealias ApiProvider = net.quavotia.ApiClient
