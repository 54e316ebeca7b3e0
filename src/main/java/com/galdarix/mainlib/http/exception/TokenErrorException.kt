package com.galdarix.mainlib.http.exception

/**
 * The server answered 401 with an error result: the session token is no longer valid.
 */
class TokenErrorException(message: String?) : Exception(message)
