// Stand-in of the vendor 3DS SDK's configuration: the directory servers that it may create
// transactions for.
package com.netcetera.threeds.sdk.api.configparameters

class ConfigParameters {
  private val directoryServerIds = mutableSetOf<String>()

  fun addDirectoryServer(directoryServerId: String) {
    directoryServerIds += directoryServerId
  }

  fun hasDirectoryServer(directoryServerId: String) = directoryServerId in directoryServerIds
}
