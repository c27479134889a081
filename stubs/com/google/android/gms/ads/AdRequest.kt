// Stand-in for AdMob's AdRequest (com.google.android.gms.ads, not served): a request carries nothing here.
package com.google.android.gms.ads

class AdRequest private constructor() {
    class Builder {
        fun build() = AdRequest()
    }
}
