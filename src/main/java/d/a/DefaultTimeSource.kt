package d.a

/**
 * The system clock as time source.
 */
class DefaultTimeSource private constructor() : TimeSource {
    override fun nanoTime(): Long = System.nanoTime()

    companion object {
        @JvmField val instance: TimeSource = DefaultTimeSource()
    }
}
