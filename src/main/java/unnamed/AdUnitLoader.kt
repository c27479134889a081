package unnamed

// SKELETON: the ads issue fills this in.
object AdUnitLoader {
    fun addUnits(list: ArrayList<AdUnitModel>, units: ArrayList<AdUnit>) {}
    fun addModels(list: ArrayList<AdModel>, units: ArrayList<AdUnit>) {}
}
