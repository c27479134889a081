// SKELETON stand-in for AdMob (the ads issue fills this in).
package com.google.android.gms.ads

class AdRequest private constructor() {
    class Builder {
        fun build() = AdRequest()
    }
}
