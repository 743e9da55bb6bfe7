/*
 * Holds app and user identity codes that NewsService sends as the JSON body of its requests.
 */
package network

data class DataAuthRequest(
    var appName: String,
    var appIdentifier: String,
    var appVersionCode: Int,
    var userId: String,
    var userAuthCode: String,
    var clientAuthCode: String,
)
