package unnamed

// SKELETON: the tuner issue fills this in.
class TuningStringLayout(val a: Int, val b: Int, val c: Int, val d: Int, val e: Int)
