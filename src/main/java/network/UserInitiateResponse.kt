package network

/**
 * POJO class representing the [UserInitiateResponse] response.
 */
data class UserInitiateResponse(var userId: String,
                                var userAuthCode: String)
