package com.galdarix.mainlib.http.exception

/**
 * The server answered with an HTTP error whose body was a readable result; message is its msg.
 */
class OtherException(message: String?) : Exception(message)
