package app.data

/** The services of the HTTP client behind the stored session's token, under the name the data layer uses. */
typealias ApiProvider = net.quavotia.ApiClient
