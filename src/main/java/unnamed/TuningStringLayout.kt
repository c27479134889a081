package unnamed

/**
 * Where one string's peg sits, in units of a 600 x 500 headstock drawing (scaled to the view's
 * height): the peg's width, height, left and top, and the x at the nut where its string ends.
 */
class TuningStringLayout(val width: Int, val height: Int, val x: Int, val y: Int, val nutX: Int)
