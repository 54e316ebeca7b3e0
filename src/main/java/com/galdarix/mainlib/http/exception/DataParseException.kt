package com.galdarix.mainlib.http.exception

/**
 * The error body of an HTTP failure could not be read as a result.
 */
class DataParseException : Exception()
