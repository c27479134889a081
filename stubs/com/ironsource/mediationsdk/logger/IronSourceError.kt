// Stand-in for the ironSource SDK's IronSourceError (not served).
package com.ironsource.mediationsdk.logger

class IronSourceError(val errorMessage: String)
