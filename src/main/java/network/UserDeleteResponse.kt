package network

/**
 * POJO class representing the [UserDeleteResponse] response.
 */
data class UserDeleteResponse(var deleted: Boolean)
