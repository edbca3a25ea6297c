// Stand-in of the vendor 3DS SDK's exceptions.
package com.netcetera.threeds.sdk.api.exceptions

class InvalidInputException(message: String?, cause: Throwable? = null) :
  RuntimeException(message, cause)

class SDKAlreadyInitializedException(message: String?, cause: Throwable? = null) :
  RuntimeException(message, cause)

class SDKNotInitializedException(message: String?, cause: Throwable? = null) :
  RuntimeException(message, cause)

class SDKRuntimeException(message: String?, cause: Throwable? = null, val errorCode: String? = null) :
  RuntimeException(message, cause)
