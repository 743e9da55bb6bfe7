package network

/**
 * POJO class representing the [UserInitiateRequest] request.
 */
data class UserInitiateRequest(var osName: String,
                               var appName: String,
                               var appIdentifier: String,
                               var countryCode: String,
                               var clientAuthCode: String)
